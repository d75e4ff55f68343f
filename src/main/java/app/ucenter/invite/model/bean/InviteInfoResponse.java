/*
 * Gson-mapped response holding the invite info and one page of invited users. It flattens both
 * into listing rows.
 */
package app.ucenter.invite.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InviteInfoResponse {
    @SerializedName("invite_info")
    public InviteInfo inviteInfo;
    @SerializedName("invite_user_list")
    public List<InviteUser> inviteUserList;

    public InviteInfo getInviteInfo() {
        return inviteInfo;
    }

    /**
     * Builds a new list, possibly empty but never null. With the flag true and a valid banner, 3
     * users give 4 rows: the info first, then the users. With the flag false they give 3.
     */
    public List<Object> getInviteList(boolean inviteInfoEntity) {
        List<Object> objects = new ArrayList<>();
        if (inviteInfoEntity && this.inviteInfo != null && this.inviteInfo.hasRulesBanner()) {
            objects.add(inviteInfo);
        }

        if (inviteUserList != null) {
            objects.addAll(this.inviteUserList);
        }

        return objects;
    }
}
