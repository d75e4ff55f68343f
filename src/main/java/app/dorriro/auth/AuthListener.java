/*
 * Receives the outcome of the Dorriro authorization started by AuthManager.startDorriroAuth. On
 * success, both returned strings go to the server through the manager's UserManager, and
 * AuthResultCallback carries the follow-up from there. On failure, a toast shows the error
 * message, or a default retry message when it is empty, and the follow-up never runs.
 */
package app.dorriro.auth;

import android.app.Activity;
import android.view.Gravity;

import app.common.CommonUtils;

import com.renbetix.doufan.comp.common.dorriro.DorriroManager;

public class AuthListener implements DorriroManager.SidridAuthListener {
    public final Activity activity;
    public final AuthManager manager;
    public final Runnable runnable;

    public AuthListener(AuthManager authManager, Activity activity, Runnable runnable) {
        this.manager = authManager;
        this.activity = activity;
        this.runnable = runnable;
    }

    @Override // com.renbetix.doufan.comp.common.dorriro.DorriroManager.SidridAuthListener
    public void onAuthError(int errCode, String errMsg) {
        CommonUtils.showToast(this.activity, CommonUtils.defaultIfEmpty(errMsg, "授权失败，请重试"), Gravity.NO_GRAVITY, 0, 0);
    }

    @Override // com.renbetix.doufan.comp.common.dorriro.DorriroManager.SidridAuthListener
    public void onAuthSuccess(String bcInfo, String authInfo) {
        this.manager.client.requestSrids(bcInfo, authInfo, new AuthResultCallback(this.manager, this.runnable, this.activity));
    }
}
