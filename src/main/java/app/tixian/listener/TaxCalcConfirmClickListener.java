/*
 * Ties one MyTixianTaxCalcDialog instance to a View.OnClickListener, so that a confirm tap reaches
 * the dialog's static handler with that instance and the view.
 */
package app.tixian.listener;

import android.view.View;

import com.renbetix.doufan.comp.ucenter.activities.tixian.view.MyTixianTaxCalcDialog;

/**
 * Forwards taps to MyTixianTaxCalcDialog.onConfirmClick; confirm handling lives in the dialog.
 */
public class TaxCalcConfirmClickListener implements View.OnClickListener {

    public final MyTixianTaxCalcDialog dialog;

    public TaxCalcConfirmClickListener(final MyTixianTaxCalcDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MyTixianTaxCalcDialog.onConfirmClick(dialog, v);
    }
}
