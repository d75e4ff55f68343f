/*
 * Dismisses the MyTixianRealAuthIdentityDialog captured at construction when the bound view is
 * clicked. The dialog reference is fixed and cannot change.
 */
package app.tixian.listener;

import android.view.View;

import com.renbetix.doufan.comp.ucenter.activities.tixian.view.MyTixianRealAuthIdentityDialog;

public class IdentityDialogDismissListener implements View.OnClickListener {

    public final MyTixianRealAuthIdentityDialog dialog;

    public IdentityDialogDismissListener(final MyTixianRealAuthIdentityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
