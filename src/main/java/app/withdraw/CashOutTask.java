/*
 * Last step of the withdraw flow, run after the tax calculation. It posts the cashout request with
 * the amount kept by the parent TaxCalcTask and the agreement flag set to true, and hands the
 * result to CashOutRunnable.
 */
package app.withdraw;

import app.http.HttpRequest;

import app.api.ApiRequests;
import app.tixian.cashout.BalanceInfoCallback;
import app.tixian.cashout.CashoutRequester;

public class CashOutTask implements Runnable {
    public final TaxCalcTask parent;

    public CashOutTask(TaxCalcTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        TaxCalcTask parent = this.parent;
        WithdrawPresenter presenter = parent.presenter;
        String amount = parent.cashOutAmount;
        CashoutRequester model = presenter.model;
        CashOutRunnable runnable = new CashOutRunnable(presenter);
        // If the model is already busy, nothing is sent and no callback follows, so the withdrawal
        // simply does not happen.
        if (!model.isRequesting()) {
            HttpRequest request = ApiRequests.buildRequest("api/accounts/cashout");
            request.put("amount", (Object) amount);
            request.put("agreement", Boolean.valueOf(true));
            request.showLoading = true;
            model.startRequest(110, request, new BalanceInfoCallback(model, runnable));
        }
    }
}
