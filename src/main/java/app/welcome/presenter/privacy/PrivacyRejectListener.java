/*
 * Reject handler that dismisses the dialog and then ends the whole process with System.exit(0), so
 * the app stops right after the dialog closes.
 */
package app.welcome.presenter.privacy;

import com.lanlelio.library.android.ui.dialog.MstAbsDialog;
import com.renbetix.doufan.comp.main.activities.welcome.privacy.PrivacyFlow;

public class PrivacyRejectListener implements MstAbsDialog.DialogButtonClickListener {
    public PrivacyRejectListener(PrivacyFlow flow) {
    }

    @Override
    public void onDialogButtonClick(MstAbsDialog dialog) {
        dialog.dismiss();
        System.exit(0);
    }
}
