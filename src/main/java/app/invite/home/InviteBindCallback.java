/*
 * Callback for the request that InviteManager.bindInvite starts; only the caller's runnable goes
 * on, to the superclass constructor, and the manager's fields are left as they are.
 */
package app.invite.home;

import app.invite.home.model.InviteResult;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class InviteBindCallback extends DofanHttpJsonCallback<InviteResult> {

    public InviteBindCallback(InviteManager manager, MstRunnable callback) {
        super(callback);
    }

    @Override
    public void onCallbackResult(InviteResult data) {
        // Nothing is stored for the bind result.
    }
}
