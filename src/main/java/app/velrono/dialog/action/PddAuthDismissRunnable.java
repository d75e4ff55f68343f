package app.velrono.dialog.action;

import com.renbetix.doufan.comp.norvatro.view.pdd.CyteLioPddAuthDialog;

public class PddAuthDismissRunnable implements Runnable {

    public final CyteLioPddAuthDialog dialog;

    public PddAuthDismissRunnable(CyteLioPddAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Dismisses first, then notifies; onConfirm is skipped when the dialog has no listener.
        this.dialog.dismiss();
        if (CyteLioPddAuthDialog.getListener(this.dialog) != null) {
            CyteLioPddAuthDialog.getListener(this.dialog).onConfirm();
        }
    }
}
