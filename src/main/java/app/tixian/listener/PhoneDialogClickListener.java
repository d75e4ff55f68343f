/*
 * Forwards a click to the static MyTixianRealAuthPhoneDialog.submitPhone, passing the captured
 * dialog and the clicked view.
 */
package app.tixian.listener;

import android.view.View;

import com.renbetix.doufan.comp.ucenter.activities.tixian.view.MyTixianRealAuthPhoneDialog;

public class PhoneDialogClickListener implements View.OnClickListener {

    public final MyTixianRealAuthPhoneDialog dialog;

    public PhoneDialogClickListener(final MyTixianRealAuthPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MyTixianRealAuthPhoneDialog.submitPhone(dialog, v);
    }
}
