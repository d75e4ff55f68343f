/*
 * Retry handler that closes the current dialog and runs the flow's privacy check again from the
 * start.
 */
package app.welcome.presenter.privacy;

import com.lanlelio.library.android.ui.dialog.MstAbsDialog;
import com.renbetix.doufan.comp.main.activities.welcome.privacy.PrivacyFlow;

public class PrivacyRetryListener implements MstAbsDialog.DialogButtonClickListener {
    public final PrivacyFlow flow;

    public PrivacyRetryListener(PrivacyFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onDialogButtonClick(MstAbsDialog dialog) {
        dialog.dismiss();
        flow.checkPrivacy();
    }
}
