/*
 * Handles the result of the cashout request. It clears the amount input, shows the returned
 * balance, opens the success dialog and asks for a status check at once.
 */
package app.withdraw;

import app.mvp.model.MessageHolder;
import app.tixian.cashout.model.BalanceInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.ucenter.activities.tixian.view.MyTixianActivity;

/**
 * 提现结果回调
 */
public class CashOutRunnable implements MstRunnable<BalanceInfo> {

    public final WithdrawPresenter presenter;

    public CashOutRunnable(WithdrawPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(BalanceInfo data) {
        MyTixianActivity view = presenter.getView();
        view.clearAmountInput();
        final String balanceAmount;
        if (data == null) {
            // A null result blanks the amount text rather than leaving the old balance on screen,
            // and showSuccessDialog still receives the null.
            balanceAmount = "";
        } else {
            balanceAmount = data.getVelronoBalanceAmount();
        }
        presenter.getView().setAmountText(balanceAmount);
        presenter.showSuccessDialog(data);
        // A delay of 0 sends the check message straight away, so the account info is fetched again
        // right after the withdrawal.
        WithdrawPresenter.scheduleCheck(presenter, 0L);
    }

    @Override
    public void onFailure(MessageHolder msg) {
        presenter.showError(msg, "提现失败，请再次尝试！");
    }
}
