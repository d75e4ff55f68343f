/*
 * Handles each polled status check. It updates the account info and schedules the next check one
 * second later while the data is null or asks for auto refresh, and after a failure as well.
 * Polling therefore only ends on data that turns auto refresh off, or when onDestroy removes the
 * pending message.
 */
package app.withdraw;

import app.mvp.model.MessageHolder;
import app.tixian.cashout.model.CashoutInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.ucenter.activities.tixian.view.MyTixianActivity;

public class WithdrawStatusRunnable implements MstRunnable<CashoutInfo> {

    public final WithdrawPresenter presenter;

    public WithdrawStatusRunnable(WithdrawPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        // no op
    }

    @Override
    public void onSuccess(CashoutInfo data) {
        MyTixianActivity view = presenter.getView();
        view.setAccountInfo(data);
        if (data == null || data.isAutoFresh()) {
            WithdrawPresenter.scheduleCheck(presenter, 1 * 1000L);
        }
    }

    @Override
    public void onFailure(MessageHolder msg) {
        WithdrawPresenter.scheduleCheck(presenter, 1 * 1000L);
    }
}
