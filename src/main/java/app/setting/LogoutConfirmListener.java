/*
 * Confirm handler for the account removal dialog. It dismisses the dialog and then sends the
 * removal request through the presenter's UserApi, passing a LogoutRunnable that reacts once the
 * request succeeds.
 */
package app.setting;

import app.setting.api.UserApi;

import com.lanlelio.library.android.ui.dialog.MstAbsDialog;

public class LogoutConfirmListener implements MstAbsDialog.DialogButtonClickListener {

    public final SettingPresenter presenter;

    public LogoutConfirmListener(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDialogButtonClick(MstAbsDialog dialog) {
        dialog.dismiss();
        UserApi api = presenter.getModel();
        api.removeAccount(new LogoutRunnable(this));
    }
}
