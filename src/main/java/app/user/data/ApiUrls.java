/*
 * Relative endpoint paths for login, session check and the two auth steps; UserManager and
 * LoginModel pass them to ApiRequests.buildRequest.
 */
package app.user.data;

import app.api.ApiRequests;

/**
 * 用户登录API
 */
public class ApiUrls extends ApiRequests {

    public static String loginPath = "api/user/login";

    public static String checkPath = "api/user/check";

    public static String authCheckPath = "api/user/auth/tb/check";

    public static String authSridsPath = "api/user/auth/tb/srids";

}
