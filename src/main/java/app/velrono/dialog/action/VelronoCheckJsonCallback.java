/*
 * JSON callback typed to PddAuthStatus that passes the given MstRunnable to its superclass; its
 * onCallbackResult override adds no handling of its own.
 */
package app.velrono.dialog.action;

import app.norvatro.check.data.PddAuthStatus;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class VelronoCheckJsonCallback extends DofanHttpJsonCallback<PddAuthStatus> {

    public VelronoCheckJsonCallback(VelronoRequestClient client, MstRunnable callback) {
        super(callback);
    }

    @Override
    public void onCallbackResult(PddAuthStatus status) {
    }
}
