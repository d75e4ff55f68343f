/*
 * Handles the cash-out info response: the base callback parses JSON into CashoutInfo, and
 * onCallbackResult stores it on the CashoutRequester given at construction, so later readers of
 * that field see the latest response.
 */
package app.tixian.cashout;

import app.tixian.cashout.model.CashoutInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class CashoutInfoCallback extends DofanHttpJsonCallback<CashoutInfo> {
    public final CashoutRequester cashoutService;

    public CashoutInfoCallback(CashoutRequester cashoutService, MstRunnable onResponseRunnable) {
        super(onResponseRunnable);
        this.cashoutService = cashoutService;
    }

    @Override
    public void onCallbackResult(CashoutInfo result) {
        // Each response replaces whatever value the requester held before.
        cashoutService.cashoutInfo = result;
    }
}
