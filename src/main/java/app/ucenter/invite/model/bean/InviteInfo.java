/*
 * Gson-mapped invite data: the invite code, a list of tip strings and an optional rules banner
 * image.
 */
package app.ucenter.invite.model.bean;

import app.model.image.ImageInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InviteInfo {

    @SerializedName("invite_code")
    public String inviteCode;
    @SerializedName("invite_ops")
    public List<String> inviteOps;
    @SerializedName("invite_rules_banner")
    public ImageInfo rulesBanner;

    public String getInviteCode() {
        return inviteCode;
    }

    public List<String> getInviteOps() {
        return inviteOps;
    }

    public ImageInfo getRulesBanner() {
        return rulesBanner;
    }

    /**
     * True only when a banner exists and reports itself valid. InviteInfoResponse uses this to
     * decide whether the info object leads the list.
     */
    public boolean hasRulesBanner(){
        return this.rulesBanner != null && this.rulesBanner.isValid();
    }
}
