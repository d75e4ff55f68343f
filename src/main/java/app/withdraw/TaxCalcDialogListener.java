/*
 * Buttons of the tax calculation dialog. Confirm closes the dialog and runs the follow-up action,
 * which TaxCalcRunnable sets to the cashout step. Cancel only closes it, so the withdrawal stops
 * there. The presenter argument is not kept.
 */
package app.withdraw;

import com.renbetix.doufan.comp.ucenter.activities.tixian.view.MyTixianTaxCalcDialog;

public class TaxCalcDialogListener implements MyTixianTaxCalcDialog.Listener {

    public final Runnable onSuccess;

    public TaxCalcDialogListener(WithdrawPresenter presenter, Runnable onSuccess) {
        this.onSuccess = onSuccess;
    }

    @Override
    public void onConfirm(MyTixianTaxCalcDialog dialog) {
        dialog.dismiss();
        Runnable onSuccess = this.onSuccess;
        if (onSuccess != null) {
            onSuccess.run();
        }
    }

    @Override
    public void onCancel(MyTixianTaxCalcDialog dialog) {
        dialog.dismiss();
    }
}
