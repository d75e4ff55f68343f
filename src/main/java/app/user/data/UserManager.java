/*
 * Holds the signed-in user by caching a UserInfo parsed from the private "user_info" preferences
 * file, and sends the auth-check and srids requests. getUserInfo fills the cache from the stored
 * JSON the first time it is needed. saveUserInfo writes new JSON but leaves the cache untouched,
 * so callers follow it with clearUserInfo to drop the cache and reload it.
 */
package app.user.data;

import android.content.Context;
import android.content.SharedPreferences;

import app.api.ApiRequests;
import app.common.CommonUtils;
import app.http.HttpRequest;
import app.user.data.model.AppAuthInfo;
import app.user.data.model.EmptyBean;
import app.user.data.model.UserInfo;
import app.viewmodel.RequestViewModel;

import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

/**
 * 用户管理器
 */
public class UserManager extends RequestViewModel {

    /**
     * In-memory copy of the stored user; null means it has not been loaded since the last clear.
     */
    public UserInfo userInfo;

    public SharedPreferences preferences;

    public UserManager(Context context) {
        super(context);
        // The same "user_info" name is used for the preferences file and for the key inside it.
        preferences = context.getSharedPreferences(
                "user_info", Context.MODE_PRIVATE
        );
    }

    /**
     * Asks the server for this app's auth state and app key without a login token, using request
     * id 1.
     */
    public void checkAuth(DofanHttpJsonCallback<AppAuthInfo> callback) {
        HttpRequest request = ApiRequests.buildRequest(ApiUrls.authCheckPath);
        // 不需要登录校验
        request.needLogin = false;
        startRequest(1, request, callback);
    }

    public UserInfo getUserInfo() {
        // Parses only when the cache is empty and falls back to "{}" when the key is missing. A
        // null parse result is replaced by a new UserInfo, so this method never returns null.
        if (userInfo == null) {
            // 获取授权信息数据
            String userInfoData = preferences.getString(
                    "user_info", "{}"
            );
            // 构建为实体类
            userInfo = (UserInfo) CommonUtils.fromJson(
                    userInfoData, UserInfo.class
            );
            // 防止为空，进行初始化操作
            if (userInfo == null) {
                userInfo = new UserInfo();
            }
        }
        return userInfo;
    }

    /**
     * Drops the cache and reloads it from preferences at once, so a preceding saveUserInfo becomes
     * visible to callers.
     */
    public final void clearUserInfo() {
        this.userInfo = null;
        getUserInfo();
    }

    /**
     * Sends both strings as object params on a request that requires login, using request id 2.
     */
    public void requestSrids(String bcInfo, String authInfo,
                             DofanHttpJsonCallback<EmptyBean> callback) {
        HttpRequest request = ApiRequests.buildRequest(ApiUrls.authSridsPath);
        request.addObjectParam("bc_info", bcInfo);
        request.addObjectParam("auth_info", authInfo);
        request.needLogin = true;
        startRequest(2, request, callback);
    }

    /**
     * A null user is stored as an empty string. commit writes synchronously, so a following
     * clearUserInfo reads the new value.
     */
    public final void saveUserInfo(UserInfo userInfo) {
        String data = "";
        if (userInfo != null) {
            data = CommonUtils.toJson(userInfo);
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user_info", data);
        editor.commit();
    }

}
