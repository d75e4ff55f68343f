/*
 * JSON callback for the info request that also stores the parsed KefuInfo on the model.
 */
package app.kefu.controller;

import app.kefu.controller.model.KefuInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class KefuNewInfoCallback extends DofanHttpJsonCallback<KefuInfo> {

    public final KefuModel model;

    public KefuNewInfoCallback(KefuModel model, MstRunnable runnable) {
        super(runnable);
        this.model = model;
    }

    @Override
    public void onCallbackResult(KefuInfo data) { // data是Model的对象
        KefuInfo kefuInfo = data;
        // Each successful response overwrites the cache that onTriggered reads.
        model.kefuInfo = kefuInfo;
    }
}
