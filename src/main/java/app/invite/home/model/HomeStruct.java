/*
 * Gson model for the invite home response, with each field mapped to a JSON key by
 * @SerializedName. InviteManager caches it as JSON and reads it back, so a renamed key leaves that
 * field at its default when an older cached string is parsed.
 */
package app.invite.home.model;

import app.model.image.ImageInfo;

import com.google.gson.annotations.SerializedName;

public class HomeStruct {

    @SerializedName("user_icon")
    public String userIcon;

    @SerializedName("user_name")
    public String userName;

    @SerializedName("marquee_tip")
    public String marqueeTip;

    @SerializedName("velrono_rule_link")
    public String velronoRuleLink;

    /**
     * Amounts are strings that default to "0"; Gson keeps the default when the key is absent,
     * because the class has a no-argument constructor that runs the field initializers.
     */
    @SerializedName("velrono_his_amount")
    public String velronoHisAmount = "0";

    @SerializedName("velrono_balance_amount")
    public String velronoBalanceAmount = "0";


    @SerializedName("order_count")
    public int orderCount;

    @SerializedName("display_fill_invite")
    public boolean displayFillInvite;


    @SerializedName("invite_banner")
    public InviteBanner inviteBanner;

    @SerializedName("order_banner")
    public ImageInfo orderBanner;


    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVelronoRuleLink() {
        return this.velronoRuleLink;
    }

    public InviteBanner getInviteBanner() {
        return this.inviteBanner;
    }

    public String getMarqueeTip() {
        return this.marqueeTip;
    }

    public ImageInfo getOrderBanner() {
        return this.orderBanner;
    }

    public int getOrderCount() {
        return this.orderCount;
    }

    public String getUserIcon() {
        return this.userIcon;
    }

    public String getUserName() {
        return this.userName;
    }

    public boolean isDisplayFillInvite() {
        return this.displayFillInvite;
    }

    /**
     * Returns the user-specific values to their defaults: the name and icon become empty, the
     * amounts "0", and a present banner gets count 0 and amount "0.00"; the rule link, marquee tip
     * and order banner keep their values.
     */
    public void reset() {
        this.userName = "";
        this.userIcon = "";
        this.velronoHisAmount = "0";
        this.velronoBalanceAmount = "0";
        this.orderCount = 0;
        this.displayFillInvite = false;
        if (this.inviteBanner != null) {
            this.inviteBanner.setInviteCount(0);
            this.inviteBanner.setInviteAmount("0.00");
        }
    }

    public String getVelronoBalanceAmount() {
        return this.velronoBalanceAmount;
    }

    public String getVelronoHisAmount() {
        return this.velronoHisAmount;
    }

}
