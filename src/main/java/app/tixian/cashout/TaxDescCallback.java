/*
 * Callback for responses parsed into TaxInfo. The constructor passes only the runnable to the base
 * class, and onCallbackResult does nothing with the parsed result.
 */
package app.tixian.cashout;

import app.tixian.cashout.model.TaxInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class TaxDescCallback extends DofanHttpJsonCallback<TaxInfo> {

    public TaxDescCallback(CashoutRequester cashoutService, MstRunnable onResponseRunnable) {
        super(onResponseRunnable);
    }

    @Override
    public void onCallbackResult(TaxInfo result) {
    }
}
