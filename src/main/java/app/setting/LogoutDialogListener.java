/*
 * Confirm handler for the plain logout dialog. It dismisses the dialog, clears the local login
 * through the config helper and closes the settings screen, without sending any server request.
 */
package app.setting;

import com.lanlelio.library.android.ui.dialog.MstAbsDialog;
import com.renbetix.doufan.application.DofanApp;

public class LogoutDialogListener implements MstAbsDialog.DialogButtonClickListener {

    public final SettingPresenter presenter;

    public LogoutDialogListener(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDialogButtonClick(MstAbsDialog dialog) {
        dialog.dismiss();
        DofanApp.getConfigHelper().logout();
        presenter.getView().finish();
    }
}
