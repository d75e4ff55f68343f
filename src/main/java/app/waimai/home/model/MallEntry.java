/*
 * Gson model for one mall in the waimai home list; the count and amount are strings that default
 * to "0", and reset puts back those two defaults.
 */
package app.waimai.home.model;

import com.google.gson.annotations.SerializedName;

public class MallEntry {


    @SerializedName("mall")
    public String mallName;

    @SerializedName("icon")
    public String iconUrl;

    @SerializedName("order_count")
    public String orderCount = "0";

    @SerializedName("amount")
    public String amount = "0";

    public String getAmount() {
        return amount;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void reset() {
        setOrderCount("0");
        setAmount("0");
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }
}
