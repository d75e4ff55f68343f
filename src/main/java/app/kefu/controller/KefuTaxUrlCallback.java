/*
 * Typed JSON callback for the tax-link request; the parsed KefuTaxUrlInfo reaches the runnable
 * given to the base class and is not cached.
 */
package app.kefu.controller;

import app.kefu.controller.model.KefuTaxUrlInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class KefuTaxUrlCallback extends DofanHttpJsonCallback<KefuTaxUrlInfo> {

    public KefuTaxUrlCallback(KefuModel model, MstRunnable runnable) {
        super(runnable);
    }

    @Override
    public void onCallbackResult(KefuTaxUrlInfo data) { // data是Model的对象
    }
}
