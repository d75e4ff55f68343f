/*
 * Gson model of the auth-check reply, holding an integer auth flag and an app key.
 */
package app.user.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用户授权状态和使用appkey
 */
public class AppAuthInfo {

    @SerializedName("is_auth")
    public int isAuth;

    @SerializedName("app_key")
    public String appKey;

    public String getAppKey() {
        return appKey;
    }

    /**
     * Only the value 1 counts as authorised; 0, 2 or any other value gives false.
     */
    public boolean isAuth() {
        return isAuth == 1;
    }

}
