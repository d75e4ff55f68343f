/*
 * Receives a response that the base callback parses into BalanceInfo. Only the runnable is passed
 * to the superclass, and onCallbackResult leaves the parsed result where it is.
 */
package app.tixian.cashout;

import app.tixian.cashout.model.BalanceInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class BalanceInfoCallback extends DofanHttpJsonCallback<BalanceInfo> {

    /**
     * The CashoutRequester argument is not kept; only onResponseRunnable reaches the superclass.
     */
    public BalanceInfoCallback(CashoutRequester cashoutService, MstRunnable onResponseRunnable) {
        super(onResponseRunnable);
    }

    @Override
    public void onCallbackResult(BalanceInfo result) {
    }
}
