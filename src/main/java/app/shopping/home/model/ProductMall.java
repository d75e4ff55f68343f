/*
 * Gson-mapped record for one shopping mall entry: a numeric code, icon, display name, and an order
 * count and amount kept as strings. It has a no-argument constructor, so Gson leaves the "0"
 * defaults in place when those keys are absent, and entries built in code by defaultMalls also
 * keep "0".
 */
package app.shopping.home.model;

import com.google.gson.annotations.SerializedName;

public class ProductMall {

    @SerializedName("mall_code")
    public int mallCode;

    @SerializedName("icon")
    public String icon;

    @SerializedName("mall")
    public String mall;

    @SerializedName("order_count")
    public String orderCount = "0";

    @SerializedName("amount")
    public String amount = "0";

    public void setMallCode(int mallCode) {
        this.mallCode = mallCode;
    }

    public int getMallCode(){
        return mallCode;
    }

    public String getIcon() {
        return icon;
    }

    public String getMall() {
        return mall;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMall(String mall) {
        this.mall = mall;
    }

    public String getAmount() {
        return amount;
    }
}
