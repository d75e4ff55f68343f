/*
 * Keeps the invite screen's home data and starts the requests around it. The constructor restores
 * a cached HomeStruct from the my_setting preferences or creates an empty one. loadHome later
 * replaces that copy through HomeStructCallback, which also writes it back via saveHome.
 * bindInvite sends an invite code with its own callback and changes no stored state.
 */
package app.invite.home;

import app.api.ApiRequests;
import app.common.CommonUtils;
import app.dorriro.auth.AuthManager;
import app.http.HttpRequest;
import app.invite.home.model.HomeStruct;
import app.invite.home.model.InviteResult;
import app.viewmodel.AccountViewModel;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;

public class InviteManager extends AccountViewModel {

    public SharedPreferences prefs;

    public HomeStruct homeStruct;

    public InviteManager(Context context) {
        super(context);

        prefs = context.getSharedPreferences("my_setting", Context.MODE_PRIVATE);
        String homeJson = prefs.getString("my_home_struct", "");

        // An empty pref gives null without parsing, and a non-empty one goes through
        // CommonUtils.fromJson; a null from either path is replaced by a new HomeStruct below, so
        // homeStruct is not null when the constructor ends.
        HomeStruct homeStruct = CommonUtils.isEmpty(homeJson) ? null : (HomeStruct)CommonUtils.fromJson(homeJson, HomeStruct.class);
        if (homeStruct == null) {
            homeStruct = new HomeStruct();
        }

        // Fall back to the logged-in account's name and icon when nothing is cached.
        if (CommonUtils.isEmpty(homeStruct.getUserName()) && getSession().isLoggedIn()) {
            homeStruct.setUserName(getSession().getSession().getUserName());
            homeStruct.setUserIcon(getSession().getSession().getUserIcon());
        }



        this.homeStruct = homeStruct;
    }

    public AuthManager getAuthManager() {
        return getSession();
    }

    public void loadHome(MstRunnable<HomeStruct> runnable) {
        HttpRequest request = ApiRequests.buildRequest("api/user/index");
        request.useCache = false;

        HomeStructCallback callback = new HomeStructCallback(this, runnable);
        startRequest(request.hashCode(), request, callback);
    }


    public void bindInvite(String inviteCode, MstRunnable<InviteResult> runnable) {
        HttpRequest request = ApiRequests.buildRequest("api/user/invite/bind");
        request.addParam("invite_code", inviteCode);

        InviteBindCallback callback = new InviteBindCallback(this, runnable);
        startRequest(request.hashCode(), request, callback);
    }


    public final void saveHome(HomeStruct homeStruct) {
        String homeMsg = homeStruct != null ? CommonUtils.toJson(homeStruct) : null;
        if (null == homeMsg) {
            homeMsg = "";
        }
        // Null data is stored as an empty string, which the constructor reads as no cache;
        // commit() writes synchronously before returning.
        prefs.edit().putString("my_home_struct", homeMsg).commit();
    }


}
