package app.user.login.ui;

import android.content.Context;

import app.dorriro.auth.AuthManager;

import backend.BackendRule;

/**
 * Test helper: signs the app in as the stand-in user of this WeChat code through LoginModel, as
 * the login screen does once WeChat has answered.
 */
public class TestLogin {

    public static void signIn(Context context, BackendRule backend, String code) {
        AuthManager.instance = null;
        new LoginModel(context).loginWithAuthCode(code, null);
        backend.settle();
    }
}
