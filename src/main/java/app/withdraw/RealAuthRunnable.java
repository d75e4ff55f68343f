/*
 * Result handler for the real-name request sent by WithdrawPresenter.realAuth. Success runs the
 * given task, which for both dialog listeners closes the dialog and continues the withdraw flow.
 * Failure only shows a toast, so the dialog stays open for another try.
 */
package app.withdraw;

import app.mvp.model.MessageHolder;
import app.tixian.cashout.model.EmptyModel;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;

/**
 * 实名监听
 */
public class RealAuthRunnable implements MstRunnable<EmptyModel> {

    public final WithdrawPresenter presenter;
    public final Runnable onSuccess;

    public RealAuthRunnable(WithdrawPresenter presenter, Runnable onSuccess) {
        this.presenter = presenter;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(EmptyModel data) {
        Runnable onSuccess = this.onSuccess;
        if (onSuccess != null) {
            onSuccess.run();
        }
    }

    @Override
    public void onFailure(MessageHolder msg) {
        presenter.showError(msg, "认证失败，请再次尝试！");
    }
}
