/*
 * Dialog button handler that only dismisses the dialog passed to it; the activity given to its
 * constructor is not kept.
 */
package app.user.login.ui;

import com.lanlelio.library.android.ui.dialog.MstAbsDialog;
import com.renbetix.doufan.comp.user.activities.login.LoginActivity;

/**
 * 移除对话框
 */
public class DismissDialogListener implements MstAbsDialog.DialogButtonClickListener {

    public DismissDialogListener(LoginActivity activity) { }

    @Override
    public void onDialogButtonClick(MstAbsDialog dialog) {
        dialog.dismiss();
    }

}
