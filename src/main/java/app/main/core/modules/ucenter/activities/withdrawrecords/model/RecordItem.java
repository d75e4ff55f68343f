/*
 * Gson model for one withdrawal record row, filled from the JSON keys named in the annotations.
 * Every field is a plain string, amount and time included, so no numeric or date parsing happens
 * here.
 */
package app.main.core.modules.ucenter.activities.withdrawrecords.model;

import com.google.gson.annotations.SerializedName;

public class RecordItem {
    @SerializedName("record_amount")
    public String amount;
    @SerializedName("mall")
    public String mall;
    @SerializedName("order_no")
    public String orderNo;
    @SerializedName("record_title")
    public String title;
    @SerializedName("record_time")
    public String time;

    public String getAmount() {
        return this.amount;
    }

    public String getMall() {
        return this.mall;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public String getTime() {
        return this.time;
    }

    public String getTitle() {
        return this.title;
    }
}
