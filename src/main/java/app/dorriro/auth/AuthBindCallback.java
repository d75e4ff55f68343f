/*
 * Handles the reply of the bind check that AuthManager.authorize sends. A bound account runs the
 * follow-up at once, if one was given; otherwise the app key from that same reply starts the
 * Dorriro authorization.
 */
package app.dorriro.auth;

import android.app.Activity;

import app.http.result.HttpResult;
import app.user.data.model.AppAuthInfo;

import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

/**
 * Checks whether the account is already bound. If so, it runs the follow-up. If not, it starts the
 * Dorriro authorization.
 */
public class AuthBindCallback extends DofanHttpJsonCallback<AppAuthInfo> {
    public final Activity activity;
    public final AuthManager manager;
    public final Runnable runnable;

    public AuthBindCallback(AuthManager authManager, Runnable runnable, Activity activity) {
        this.manager = authManager;
        this.runnable = runnable;
        this.activity = activity;
    }

    @Override // com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback
    public void onError(HttpResult httpResult) {
        // Errors get only the base class handling, so the follow-up does not run.
        super.onError(httpResult);
    }

    @Override // com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback
    public void onCallbackResult(AppAuthInfo appAuthInfo) {
        if (appAuthInfo.isAuth()) {
            Runnable runnable = this.runnable;
            if (runnable != null) {
                runnable.run();
                return;
            }
            return;
        }
        // The same follow-up is passed on through AuthListener to AuthResultCallback, so it runs
        // only after the server accepts the authorization.
        this.manager.startDorriroAuth(this.activity, appAuthInfo.getAppKey(), this.runnable);
    }
}
