/*
 * Starts a withdrawal for one amount by asking the server to calculate tax on it. TaxCalcRunnable
 * then either shows the tax dialog or goes straight to CashOutTask, which reads the same amount
 * back from this task.
 */
package app.withdraw;

import app.http.HttpRequest;

import app.api.ApiRequests;
import app.tixian.cashout.CashoutRequester;
import app.tixian.cashout.TaxDescCallback;

public class TaxCalcTask implements Runnable {

    public final WithdrawPresenter presenter;
    public final String cashOutAmount;

    public TaxCalcTask(WithdrawPresenter presenter, String cashOutAmount) {
        this.presenter = presenter;
        this.cashOutAmount = cashOutAmount;
    }

    @Override
    public void run() {
        WithdrawPresenter presenter = this.presenter;
        String cashOutAmount = this.cashOutAmount;
        CashOutTask cashOutTask = new CashOutTask(this);
        CashoutRequester model = presenter.model;
        TaxCalcRunnable runnable = new TaxCalcRunnable(presenter, cashOutTask);
        if (!model.isRequesting()) {
            HttpRequest request = ApiRequests.buildRequest("api/accounts/calctax");
            request.put("cashout_amount", cashOutAmount);
            // No loading indicator is requested here, unlike the cashout and real-name requests.
            // If the model is busy, the whole withdrawal is dropped with no callback.
            request.showLoading = false;
            model.startRequest(110, request, new TaxDescCallback(model, runnable));
        }
    }
}
