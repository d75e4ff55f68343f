/*
 * Dialog button handler that dismisses the dialog and then queues WeChat login on the agreement
 * view through PostLoginRunnable.
 */
package app.user.login.ui;

import com.lanlelio.library.android.ui.dialog.MstAbsDialog;
import com.renbetix.doufan.comp.user.activities.login.LoginActivity;

/**
 * 登录对话框
 */
public class LoginDialogListener implements MstAbsDialog.DialogButtonClickListener {

    public final LoginActivity activity;

    public LoginDialogListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogButtonClick(MstAbsDialog dialog) {
        dialog.dismiss();
        // Posting to the view runs the login on the UI thread after the current click handling has
        // returned, not inside it.
        LoginActivity.getAgreeView(activity).post(new PostLoginRunnable(this));
    }

}
