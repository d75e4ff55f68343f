/*
 * Handles the first cashout info load when the screen opens. It shows a loading state at the
 * start, then either the account details and content or a failed state. When the info asks for
 * auto refresh, polling starts with a check one second later.
 */
package app.withdraw;

import app.mvp.model.MessageHolder;
import app.tixian.cashout.model.CashoutInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.ucenter.activities.tixian.view.MyTixianActivity;

public class WithdrawInfoRunnable implements MstRunnable<CashoutInfo> {

    public final WithdrawPresenter presenter;

    public WithdrawInfoRunnable(WithdrawPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        MyTixianActivity view = presenter.getView();
        view.showLoading();
    }

    @Override
    public void onSuccess(CashoutInfo data) {
        MyTixianActivity view = presenter.getView();
        view.showAccountDetails(data);
        presenter.getView().showContent();
        // Null data does not start polling here. WithdrawStatusRunnable, by contrast, keeps
        // polling when the data is null.
        if (data != null && data.isAutoFresh()) {
            WithdrawPresenter.scheduleCheck(presenter, 1 * 1000L);
        }
    }

    @Override
    public void onFailure(MessageHolder msg) {
        MyTixianActivity view = presenter.getView();
        view.showFailed();
    }
}
