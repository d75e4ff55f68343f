/*
 * Confirm click handler that calls onAgree on the privacy dialog's listener, read through
 * DofanPrivacyDialog.getListener. Nothing happens when that returns null.
 */
package app.welcome.presenter.privacy;

import android.view.View;

import com.renbetix.doufan.comp.main.activities.welcome.privacy.DofanPrivacyDialog;

public class PrivacyDialogConfirmListener implements View.OnClickListener {
    public final DofanPrivacyDialog dialog;

    public PrivacyDialogConfirmListener(DofanPrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (DofanPrivacyDialog.getListener(dialog) != null) {
            DofanPrivacyDialog.getListener(dialog).onAgree();
        }
    }
}
