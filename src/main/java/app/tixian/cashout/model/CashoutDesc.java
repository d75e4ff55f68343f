/*
 * Gson model of a title and content pair, read through the null-guarded getters in CashoutInfo.
 */
package app.tixian.cashout.model;

import com.google.gson.annotations.SerializedName;

public class CashoutDesc {
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
