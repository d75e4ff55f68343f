/*
 * Button handler for the auth dialog. A click starts authorization with the stored check result
 * and wraps the dialog and the caller's action in DismissThenRunnable, so that on success the
 * dialog closes before the action runs.
 */
package app.vip.auth;

import android.app.Activity;

import app.model.reminder.ReminderTipInfo;

import com.lanlelio.library.android.ui.dialog.MstAbsDialog;

public class AuthDialogClickListener implements MstAbsDialog.DialogButtonClickListener {

    public final VipAuthManager owner;
    public final Activity activity;
    public final int requestCode;
    public final ReminderTipInfo authResult;
    public final Runnable onAuthed;

    public AuthDialogClickListener(VipAuthManager vipAuthManager, Activity activity, int requestCode, ReminderTipInfo tipInfo, Runnable onAuthed) {
        this.owner = vipAuthManager;
        this.activity = activity;
        this.requestCode = requestCode;
        this.authResult = tipInfo;
        this.onAuthed = onAuthed;
    }

    @Override
    public void onDialogButtonClick(MstAbsDialog dialog) {
        // dialog is null when VipAuthManager skips showing it and calls this handler directly.
        VipAuthManager.authorize(owner, activity, requestCode, authResult, new DismissThenRunnable(this, dialog));
    }
}
