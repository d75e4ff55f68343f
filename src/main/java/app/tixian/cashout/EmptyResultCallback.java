/*
 * Callback for responses parsed into the field-less EmptyModel. Only the runnable given to the
 * constructor is passed to the base class, and onCallbackResult does nothing with the result.
 */
package app.tixian.cashout;

import app.tixian.cashout.model.EmptyModel;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class EmptyResultCallback extends DofanHttpJsonCallback<EmptyModel> {

    public EmptyResultCallback(CashoutRequester cashoutService, MstRunnable onResponseRunnable) {
        super(onResponseRunnable);
    }

    @Override
    public void onCallbackResult(EmptyModel result) {
    }
}
