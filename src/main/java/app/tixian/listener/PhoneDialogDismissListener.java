/*
 * Dismisses the MyTixianRealAuthPhoneDialog captured at construction when the bound view is
 * clicked.
 */
package app.tixian.listener;

import android.view.View;

import com.renbetix.doufan.comp.ucenter.activities.tixian.view.MyTixianRealAuthPhoneDialog;

public class PhoneDialogDismissListener implements View.OnClickListener {

    public final MyTixianRealAuthPhoneDialog dialog;

    public PhoneDialogDismissListener(final MyTixianRealAuthPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
