/*
 * Gson model for the banner nested in HomeStruct under invite_banner; HomeStruct.reset changes it
 * only through the two setters.
 */
package app.invite.home.model;

import com.google.gson.annotations.SerializedName;

public class InviteBanner {

    @SerializedName("title")
    public String title;

    @SerializedName("desc")
    public String desc;

    @SerializedName("invite_count")
    public int inviteCount;

    /**
     * Has no default, so it stays null until the response or HomeStruct.reset fills it.
     */
    @SerializedName("invite_amount")
    public String inviteAmount;

    public String getDesc() {
        return this.desc;
    }

    public String getInviteAmount() {
        return this.inviteAmount;
    }

    public int getInviteCount() {
        return this.inviteCount;
    }

    public String getTitle() {
        return this.title;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public void setInviteAmount(String inviteAmount) {
        this.inviteAmount = inviteAmount;
    }

}
