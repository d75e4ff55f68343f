/*
 * JSON callback typed to AuthLinkInfo that passes the given MstRunnable to its superclass; its
 * onCallbackResult override adds no handling of its own.
 */
package app.velrono.dialog.action;

import app.norvatro.check.data.AuthLinkInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class VelronoDetailJsonCallback extends DofanHttpJsonCallback<AuthLinkInfo> {

    public VelronoDetailJsonCallback(VelronoRequestClient client, MstRunnable callback) {
        super(callback);
    }

    @Override
    public void onCallbackResult(AuthLinkInfo detail) {
    }
}
