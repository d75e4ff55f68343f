/*
 * Gson model of the pop-up notice inside BalanceInfo: a title and content, each of which may be
 * null.
 */
package app.tixian.cashout.model;

import com.google.gson.annotations.SerializedName;

public class CashoutNotice {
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
