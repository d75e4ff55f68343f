/*
 * Gson-mapped row for one invited user. All fields are kept as strings, including the amount, and
 * stay null when the JSON omits their key.
 */
package app.ucenter.invite.model.bean;

import com.google.gson.annotations.SerializedName;

public class InviteUser {

    @SerializedName("user_icon")
    public String userIcon;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("reward_desc")
    public String rewardDesc;
    @SerializedName("invite_amount")
    public String inviteAmount;
    @SerializedName("amount_desc")
    public String amountDesc;

    public String getInviteAmount() {
        return inviteAmount;
    }

    public String getAmountDesc() {
        return amountDesc;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public String getUserName() {
        return userName;
    }
}
