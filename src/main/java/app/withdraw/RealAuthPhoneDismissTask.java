/*
 * Success step for the phone verification dialog. It closes the dialog, then runs the listener's
 * follow-up action if it is not null. It is only run after a successful verification, so on
 * failure the dialog remains open.
 */
package app.withdraw;

import com.renbetix.doufan.comp.ucenter.activities.tixian.view.MyTixianRealAuthPhoneDialog;

public class RealAuthPhoneDismissTask implements Runnable {

    public final RealAuthPhoneListener listener;
    public final MyTixianRealAuthPhoneDialog dialog;

    public RealAuthPhoneDismissTask(RealAuthPhoneListener listener,
                                    MyTixianRealAuthPhoneDialog dialog) {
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
