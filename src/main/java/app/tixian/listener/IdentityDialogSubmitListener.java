/*
 * Forwards a click to the static MyTixianRealAuthIdentityDialog.submitRealAuth. It passes the
 * dialog captured at construction together with the clicked view.
 */
package app.tixian.listener;

import android.view.View;

import com.renbetix.doufan.comp.ucenter.activities.tixian.view.MyTixianRealAuthIdentityDialog;

public class IdentityDialogSubmitListener implements View.OnClickListener {

    public final MyTixianRealAuthIdentityDialog dialog;

    public IdentityDialogSubmitListener(final MyTixianRealAuthIdentityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MyTixianRealAuthIdentityDialog.submitRealAuth(dialog, v);
    }
}
