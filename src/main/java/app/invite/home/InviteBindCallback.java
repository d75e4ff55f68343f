package app.invite.home;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

/**
 * Unlike the home callback, this one keeps no reference to the manager.
 */
public class InviteBindCallback extends DofanHttpJsonCallback {

    public InviteBindCallback(InviteManager manager, MstRunnable callback) {
        super(callback);
    }

    @Override
    public void onCallbackResult(Object data) {
        // Nothing is stored for the bind result.
    }
}
