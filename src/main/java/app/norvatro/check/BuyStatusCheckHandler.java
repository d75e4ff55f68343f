/*
 * Receives an auth-status result and picks the next step. When the status says authorised, the
 * stored action runs. Otherwise the manager's fetchWithCode is called with the same request code,
 * activity and action, so the auth step starts again instead of the action being dropped.
 */
package app.norvatro.check;

import android.app.Activity;

import app.norvatro.check.data.PddAuthStatus;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;

public class BuyStatusCheckHandler
        extends MstSimpleRunnable {
    public final CyteLioManager outer;
    public final Runnable action;
    public final int requestCode;
    public final Activity activity;

    public BuyStatusCheckHandler(CyteLioManager outer, Runnable action, int requestCode, Activity activity) {
        this.outer = outer;
        this.action = action;
        this.requestCode = requestCode;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        PddAuthStatus status = (PddAuthStatus) result;

        // A null status counts as not authorised and takes the fetchWithCode branch.
        boolean authed = status != null && status.isPddAuthed();
        if (authed) {
            if (this.action != null)
                this.action.run();
        } else {
            outer.fetchWithCode(this.requestCode, this.activity, this.action);
        }
    }
}
