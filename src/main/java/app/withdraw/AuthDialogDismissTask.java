/*
 * Success step for the identity verification dialog. It closes that dialog, then runs the
 * follow-up action stored on the listener that started the request, if there is one. Because it
 * only runs after verification succeeds, a failed attempt leaves the dialog open.
 */
package app.withdraw;

import com.renbetix.doufan.comp.ucenter.activities.tixian.view.MyTixianRealAuthIdentityDialog;

public class AuthDialogDismissTask implements Runnable {

    public final RealAuthIdentityListener listener;
    public final MyTixianRealAuthIdentityDialog dialog;

    public AuthDialogDismissTask(RealAuthIdentityListener listener, MyTixianRealAuthIdentityDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        Runnable onSuccess = listener.onSuccess;
        if (onSuccess != null) {
            onSuccess.run();
        }
    }
}
