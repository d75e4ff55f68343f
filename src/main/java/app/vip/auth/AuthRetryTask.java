/*
 * Deferred step run once login is ensured in startAuthFlow: it restarts the auth check for the
 * stored activity, request code and action through VipAuthManager.requestAuth.
 */
package app.vip.auth;

import android.app.Activity;

public class AuthRetryTask implements Runnable {

    public final VipAuthManager owner;
    public final Activity activity;
    public final int requestCode;
    public final Runnable onAuthed;

    public AuthRetryTask(VipAuthManager vipAuthManager, Activity activity, int requestCode, Runnable onAuthed) {
        this.owner = vipAuthManager;
        this.activity = activity;
        this.requestCode = requestCode;
        this.onAuthed = onAuthed;
    }

    @Override
    public void run() {
        VipAuthManager.requestAuth(owner, activity, requestCode, onAuthed);
    }
}
