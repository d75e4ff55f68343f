/*
 * Decides what the withdraw flow does once the real-name status arrives. If the status is still
 * being verified, the follow-up action runs straight away. An unverified account gets the identity
 * dialog and a verified one gets the phone dialog, and each dialog's listener carries the same
 * follow-up action, so that action runs only after the dialog's verification request succeeds. A
 * missing status or missing cashout info ends the flow without any message.
 */
package app.withdraw;

import android.content.Context;
import android.view.Gravity;

import app.common.CommonUtils;
import app.mvp.model.MessageHolder;
import app.tixian.cashout.model.CashoutInfo;
import app.tixian.cashout.model.RealAuthStatus;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.ucenter.activities.tixian.view.MyTixianActivity;

public class AuthTypeRunnable implements MstRunnable<RealAuthStatus> {

    public final WithdrawPresenter presenter;
    public final Runnable onSuccess;

    public AuthTypeRunnable(WithdrawPresenter presenter, Runnable onSuccess) {
        this.presenter = presenter;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(RealAuthStatus authStatus) {
        if (authStatus == null) {
            return;
        }
        // The verifying status is tested before cashoutInfo, so this path continues even when no
        // cashout info has loaded.
        if (authStatus.isVerifying()) {
            Runnable onSuccess = this.onSuccess;
            if (onSuccess != null) {
                onSuccess.run();
            }
            return;
        }
        WithdrawPresenter presenter = this.presenter;
        Runnable onSuccess = this.onSuccess;
        CashoutInfo info = presenter.model.cashoutInfo;
        // Both dialogs need texts from the cashout info. Without it no dialog is shown and the
        // follow-up action never runs.
        if (info == null) {
            return;
        }
        if (authStatus.isUnverified()) {
            MyTixianActivity view = presenter.view;
            CashoutInfo cashoutInfo = presenter.model.cashoutInfo;
            view.showRealAuthIdentityDialog(
                    cashoutInfo == null ? null : cashoutInfo.getTaxDesc(),
                    info.getAgreementLink(),
                    new RealAuthIdentityListener(presenter, onSuccess)
            );
        } else if (authStatus.isVerified()) {
            MyTixianActivity view = presenter.view;
            CashoutInfo cashoutInfo = presenter.model.cashoutInfo;
            view.showRealAuthPhoneDialog(
                    cashoutInfo == null ? null : cashoutInfo.getAddPhoneTaxDesc(),
                    new RealAuthPhoneListener(presenter, onSuccess)
            );
        } else if (CommonUtils.debugEnabled) {
            CommonUtils.showToast((Context) presenter.view, "未知实名类型", Gravity.NO_GRAVITY, 0, 0);
        }
    }

    @Override
    public void onFailure(MessageHolder msg) {
        // Shows the server's text, or the fixed fallback when that text is empty.
        presenter.showError(msg, "提现失败，请再次尝试！");
    }
}
