/*
 * Final action of an authorization: closes the auth dialog, which is null when the dialog was
 * skipped, and then runs the listener's original onAuthed action if there is one.
 */
package app.vip.auth;

import app.common.CommonUtils;

import com.lanlelio.library.android.ui.dialog.MstAbsDialog;

public class DismissThenRunnable implements Runnable {

    public final AuthDialogClickListener listener;
    public final MstAbsDialog dialog;

    public DismissThenRunnable(AuthDialogClickListener authDialogClickListener, MstAbsDialog dialog) {
        this.listener = authDialogClickListener;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        CommonUtils.dismissDialog(dialog);
        Runnable onAuthed = listener.onAuthed;
        if (onAuthed != null) {
            onAuthed.run();
        }
    }
}
