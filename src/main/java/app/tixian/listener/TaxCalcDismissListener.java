/*
 * Dismisses the MyTixianTaxCalcDialog captured at construction when the bound view is clicked.
 */
package app.tixian.listener;

import android.view.View;

import com.renbetix.doufan.comp.ucenter.activities.tixian.view.MyTixianTaxCalcDialog;

public class TaxCalcDismissListener implements View.OnClickListener {

    public final MyTixianTaxCalcDialog dialog;

    public TaxCalcDismissListener(final MyTixianTaxCalcDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
