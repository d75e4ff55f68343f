/*
 * Typed JSON callback for the card request started in KefuPresenter.onTriggered; the runnable
 * passed to the base class receives the outcome.
 */
package app.kefu.controller;

import app.kefu.controller.model.KefuCardInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class KefuCardCallback extends DofanHttpJsonCallback<KefuCardInfo> {

    /**
     * The model argument is not stored.
     */
    public KefuCardCallback(KefuModel model, MstRunnable runnable) {
        super(runnable);
    }

    @Override
    public void onCallbackResult(KefuCardInfo data) { // data是Model的对象
    }
}
