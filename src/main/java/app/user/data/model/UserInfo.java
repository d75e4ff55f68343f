/*
 * Gson model of the login reply, which UserManager also stores as JSON in preferences; each field
 * maps to a snake_case JSON name.
 */
package app.user.data.model;

import app.common.CommonUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 用户登录成功之后，返回的信息
 */
public class UserInfo {

    @SerializedName("user_token")
    public String userToken;

    @SerializedName("user_icon")
    public String userIcon;

    @SerializedName("user_id")
    public String userId;

    @SerializedName("user_name")
    public String userName;

    public String getUserToken() {
        return userToken;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Login state depends only on the token, so a user with a name and an id but an empty token
     * counts as logged out.
     */
    public boolean isLoggedIn() {
        return !CommonUtils.isEmpty(getUserToken());
    }

}
