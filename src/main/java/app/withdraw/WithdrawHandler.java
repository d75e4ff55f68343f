/*
 * Polling trigger for account status. Every message it receives, whatever its code, fetches the
 * cashout info again and passes it to WithdrawStatusRunnable, which may schedule the next message.
 */
package app.withdraw;

import android.os.Handler;
import android.os.Message;

import app.tixian.cashout.CashoutRequester;

public class WithdrawHandler extends Handler {

    public final WithdrawPresenter presenter;

    public WithdrawHandler(WithdrawPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        WithdrawPresenter presenter = this.presenter;
        CashoutRequester requester = presenter.model;
        requester.requestCashoutInfo(new WithdrawStatusRunnable(presenter));
    }
}
