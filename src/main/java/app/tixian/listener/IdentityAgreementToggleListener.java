/*
 * Keeps the dialog it was built with and, on each tap, hands both that dialog and the tapped view
 * to the dialog class's static toggle method.
 */
package app.tixian.listener;

import android.view.View;

import com.renbetix.doufan.comp.ucenter.activities.tixian.view.MyTixianRealAuthIdentityDialog;

/**
 * Forwards taps to MyTixianRealAuthIdentityDialog.toggleAgreement; it performs no submission
 * itself.
 */
public class IdentityAgreementToggleListener implements View.OnClickListener {

    public final MyTixianRealAuthIdentityDialog dialog;

    public IdentityAgreementToggleListener(final MyTixianRealAuthIdentityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MyTixianRealAuthIdentityDialog.toggleAgreement(dialog, v);
    }
}
