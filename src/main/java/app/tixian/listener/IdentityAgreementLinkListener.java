/*
 * Holds one MyTixianRealAuthIdentityDialog from construction so that a plain View.OnClickListener
 * can reach that dialog's static agreement-click handler with the dialog and the tapped view.
 */
package app.tixian.listener;

import android.view.View;

import com.renbetix.doufan.comp.ucenter.activities.tixian.view.MyTixianRealAuthIdentityDialog;

/**
 * Forwards taps to MyTixianRealAuthIdentityDialog.handleAgreementClick, passing the tapped view
 * along.
 */
public class IdentityAgreementLinkListener implements View.OnClickListener {

    public final MyTixianRealAuthIdentityDialog dialog;

    public IdentityAgreementLinkListener(final MyTixianRealAuthIdentityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MyTixianRealAuthIdentityDialog.handleAgreementClick(dialog, v);
    }
}
