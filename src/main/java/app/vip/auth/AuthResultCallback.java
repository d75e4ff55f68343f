/*
 * Parses the check_auth reply as ReminderTipInfo for the JSON callback base class, which receives
 * the caller's runnable; its own result hook does nothing.
 */
package app.vip.auth;

import app.model.reminder.ReminderTipInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class AuthResultCallback extends DofanHttpJsonCallback<ReminderTipInfo> {
    public AuthResultCallback(AuthRequest request, MstRunnable callback) {
        super(callback);
    }

    @Override
    public void onCallbackResult(ReminderTipInfo info) {
    }
}
