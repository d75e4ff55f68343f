/*
 * Logs the user out through AuthManager.logout when the status reply marks the account inactive. A
 * null status or an active account leaves the session untouched.
 */
package app.dorriro.auth;

import app.user.data.model.AccountStatus;

import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class AuthStatusCallback extends DofanHttpJsonCallback<AccountStatus> {
    public final AuthManager authManager;

    public AuthStatusCallback(AuthManager authManager) {
        this.authManager = authManager;
    }

    @Override // com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback
    public void onCallbackResult(AccountStatus accountStatus) {
        if (accountStatus != null && !accountStatus.isActive()) {
            this.authManager.logout();
        }
    }
}
