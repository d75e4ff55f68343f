/*
 * Gson model of a balance response. It holds two amounts as strings and an optional pop-up notice,
 * whose title and content are exposed with empty-string fallbacks.
 */
package app.tixian.cashout.model;

import com.google.gson.annotations.SerializedName;

public class BalanceInfo {
    @SerializedName("velrono_balance_amount")
    public String velronoBalanceAmount;
    /**
     * Stays "0" if the key is missing; velronoBalanceAmount has no default.
     */
    @SerializedName("cashout_amount")
    public String cashoutAmount = "0";
    /**
     * May be null when the key is absent; getPopTitle and getPopContent check for that.
     */
    @SerializedName("cashout_pop_info")
    public CashoutNotice popInfo;

    public String getVelronoBalanceAmount() {
        return velronoBalanceAmount;
    }

    public String getCashoutAmount() {
        return cashoutAmount;
    }

    public String getPopTitle() {
        // Gives "" when popInfo is null, but can still give null if the notice has no title.
        return popInfo == null ? "" : popInfo.getTitle();
    }

    public String getPopContent() {
        return popInfo == null ? "" : popInfo.getContent();
    }
}
