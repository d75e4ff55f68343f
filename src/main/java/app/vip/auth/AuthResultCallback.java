package app.vip.auth;

import app.model.reminder.ReminderTipInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class AuthResultCallback extends DofanHttpJsonCallback {
    public AuthResultCallback(AuthRequest request, MstRunnable callback) {
        super(callback);
    }

    /**
     * The parsed result is cast to ReminderTipInfo. Any other type would throw ClassCastException.
     */
    @Override
    public void onCallbackResult(Object result) {
        ReminderTipInfo info = (ReminderTipInfo) result;
    }
}
