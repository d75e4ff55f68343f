/*
 * Hands the LoginActivity change signal back to AuthManager.ensureLogin: the pending follow-up
 * runs, if one was given. The manager argument is not stored.
 */
package app.dorriro.auth;

import com.renbetix.doufan.comp.user.activities.login.LoginActivity;

public class LoginCallbackListener implements LoginActivity.Listener {
    public final Runnable callback;

    public LoginCallbackListener(AuthManager authManager, Runnable runnable) {
        this.callback = runnable;
    }

    @Override // com.renbetix.doufan.comp.user.activities.login.LoginActivity.Listener
    public void onChanged() {
        Runnable runnable = this.callback;
        if (runnable != null) {
            runnable.run();
        }
    }
}
