package app.velrono.dialog.action;

import android.view.View;

import com.renbetix.doufan.comp.norvatro.view.pdd.CyteLioPddAuthDialog;

public class PddAuthDismissListener implements View.OnClickListener {
    public final CyteLioPddAuthDialog dialog;

    public PddAuthDismissListener(CyteLioPddAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View it) {
        // Plain dismiss; unlike PddAuthDismissRunnable, the listener's onConfirm is not called.
        dialog.dismiss();
    }
}
