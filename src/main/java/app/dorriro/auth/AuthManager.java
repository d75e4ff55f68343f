package app.dorriro.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.user.data.UserManager;
import app.user.data.model.UserInfo;
import app.dorriro.callback.SidridLoginCallback;

import com.alibaba.alibclogin.AlibcLogin;
import com.renbetix.doufan.comp.common.dorriro.DorriroManager;
import com.renbetix.doufan.comp.user.activities.login.LoginActivity;

public class AuthManager {
    public static AuthManager instance;
    public UserManager client;

    public AuthManager(Context context) {
        this.client = new UserManager(context);
    }

    /**
     * Lazily created. The first caller's context is kept and later contexts are ignored.
     */
    public static AuthManager getInstance(Context context) {
        if (instance == null) {
            instance = new AuthManager(context);
        }
        return instance;
    }

    public void authorize(Activity activity, Runnable runnable) {
        this.client.checkAuth(new AuthBindCallback(this, runnable, activity));
    }

    /**
     * When logged out, the login screen opens and the runnable waits for a login change. Otherwise
     * it runs at once.
     */
    public void ensureLogin(Activity activity, Runnable runnable) {
        if (!isLoggedIn()) {
            LoginCallbackListener loginCallbackListener = new LoginCallbackListener(this, runnable);
            Intent intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            activity.startActivity(intent);
            // Registered after starting the activity; the listener fires on any later change, not
            // only a successful login.
            LoginActivity.addListener(loginCallbackListener);
        } else if (runnable != null) {
            runnable.run();
        }
    }

    public UserInfo getSession() {
        return this.client.getUserInfo();
    }

    public boolean isLoggedIn() {
        return this.client.getUserInfo().isLoggedIn();
    }

    public void logout() {
        // Order matters. The stored info is cleared, the cached copy is dropped, and getUserInfo
        // reloads the now-empty state. Only then are Dorriro logout and the state event sent.
        this.client.saveUserInfo((UserInfo) null);
        this.client.userInfo = null;
        this.client.getUserInfo();
        DorriroManager.getInstance().logout();
        AuthEvents.instance.postLoginState(false);
    }

    public final void startDorriroAuth(Activity activity, String appKey, Runnable runnable) {
        DorriroManager manager = DorriroManager.getInstance();
        AuthListener authListener = new AuthListener(this, activity, runnable);
        // With an existing Dorriro session the authorization runs directly and skips the login
        // screen.
        if (manager.isLoggedIn()) {
            manager.requestTopAuth(appKey, authListener);
        } else {
            // log in to Dorriro first, then run the authorization
            AlibcLogin.getInstance().showLogin(new SidridLoginCallback(manager, appKey, authListener));
        }
    }
}
