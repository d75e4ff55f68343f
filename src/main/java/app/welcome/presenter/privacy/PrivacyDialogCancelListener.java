/*
 * Cancel click handler that reports onRefuse to the privacy dialog's listener, fetched through the
 * static getListener. A dialog with no listener ignores the click.
 */
package app.welcome.presenter.privacy;

import android.view.View;

import com.renbetix.doufan.comp.main.activities.welcome.privacy.DofanPrivacyDialog;

public class PrivacyDialogCancelListener implements View.OnClickListener {
    public final DofanPrivacyDialog dialog;

    public PrivacyDialogCancelListener(DofanPrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (DofanPrivacyDialog.getListener(dialog) != null) {
            DofanPrivacyDialog.getListener(dialog).onRefuse();
        }
    }
}
