/*
 * Accept handler that dismisses the dialog, saves agree_privacy as true, and then reports true to
 * the flow's listener.
 */
package app.welcome.presenter.privacy;

import com.lanlelio.library.android.ui.dialog.MstAbsDialog;
import com.renbetix.doufan.application.DofanApp;
import com.renbetix.doufan.comp.main.activities.welcome.privacy.PrivacyFlow;

public class PrivacyAcceptListener implements MstAbsDialog.DialogButtonClickListener {
    public final PrivacyFlow flow;

    public PrivacyAcceptListener(PrivacyFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onDialogButtonClick(MstAbsDialog dialog) {
        dialog.dismiss();
        // commit writes synchronously, so the flag is stored before the listener continues
        // start-up.
        DofanApp.getAppHelper().prefs.edit().putBoolean("agree_privacy", true).commit();
        PrivacyFlow.Listener listener = flow.listener;
        if (listener != null) {
            listener.onPrivacyResult(true);
        }
    }
}
