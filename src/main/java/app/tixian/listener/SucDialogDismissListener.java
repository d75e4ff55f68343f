/*
 * Dismisses the MyTixianSucDialog captured at construction when the bound view is clicked.
 */
package app.tixian.listener;

import android.view.View;

import com.renbetix.doufan.comp.ucenter.activities.tixian.view.MyTixianSucDialog;

public class SucDialogDismissListener implements View.OnClickListener {

    public final MyTixianSucDialog dialog;

    public SucDialogDismissListener(final MyTixianSucDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
