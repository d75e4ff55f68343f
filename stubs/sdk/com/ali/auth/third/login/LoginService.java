/*
 * Stand-in for the Taobao trade SDK, which is not served: the login service that hands out the current session.
 */
package com.ali.auth.third.login;

import com.ali.auth.third.core.model.Session;

public interface LoginService {
    Session getSession();
}
