/*
 * Stand-in for the Taobao trade SDK, which is not served: service lookup of the member SDK; the login service is the stand-in sign-in (AlibcLogin).
 */
package com.ali.auth.third.core;

import com.ali.auth.third.login.LoginService;
import com.alibaba.alibclogin.AlibcLogin;

public class MemberSDK {
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> cls) {
        if (cls == LoginService.class) {
            return (T) AlibcLogin.getInstance();
        }
        return null;
    }
}
