/*
 * Reacts to the tax calculation result. When there is tax content, the user must confirm it in the
 * tax dialog before the flow continues; without it, the follow-up action runs at once.
 */
package app.withdraw;

import app.mvp.model.MessageHolder;
import app.tixian.cashout.model.TaxInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;

public class TaxCalcRunnable extends MstSimpleRunnable<TaxInfo> {

    public final WithdrawPresenter presenter;
    public final Runnable onSuccess;

    public TaxCalcRunnable(WithdrawPresenter presenter, Runnable onSuccess) {
        this.presenter = presenter;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onSuccess(TaxInfo data) {
        // A null result is treated like one without tax content, so the cashout goes ahead with no
        // dialog.
        if (data != null && data.hasTaxContent()) {
            WithdrawPresenter presenter = this.presenter;
            Runnable onSuccess = this.onSuccess;
            presenter.view.showTaxCalcDialog(data, new TaxCalcDialogListener(presenter, onSuccess));
        } else {
            Runnable onSuccess = this.onSuccess;
            if (onSuccess != null) {
                onSuccess.run();
            }
        }
    }

    @Override
    public void onFailure(MessageHolder msg) {
        presenter.showError(msg, "请求失败，请重试");
    }
}
