/*
 * Closes the current dialog and asks the flow to show its exit dialog.
 */
package app.welcome.presenter.privacy;

import com.lanlelio.library.android.ui.dialog.MstAbsDialog;
import com.renbetix.doufan.comp.main.activities.welcome.privacy.PrivacyFlow;

public class PrivacyAgreeButtonListener implements MstAbsDialog.DialogButtonClickListener {
    public final PrivacyFlow flow;

    public PrivacyAgreeButtonListener(PrivacyFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onDialogButtonClick(MstAbsDialog dialog) {
        dialog.dismiss();
        // No result goes to the listener here, and the flow decides what comes next.
        flow.showExitDialog();
    }
}
