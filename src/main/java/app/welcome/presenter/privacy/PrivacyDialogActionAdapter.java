/*
 * Adapts the privacy dialog's two actions to the flow's listener, reading flow.listener at call
 * time so that a listener set after construction is still reached.
 */
package app.welcome.presenter.privacy;

import com.renbetix.doufan.comp.main.activities.welcome.privacy.DofanPrivacyDialog;
import com.renbetix.doufan.comp.main.activities.welcome.privacy.PrivacyFlow;

public class PrivacyDialogActionAdapter implements DofanPrivacyDialog.Listener {
    public final PrivacyFlow flow;

    public PrivacyDialogActionAdapter(PrivacyFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onAgree() {
        // With no listener set, the action is dropped.
        PrivacyFlow.Listener listener = flow.listener;
        if (listener != null) {
            listener.onDeclined();
        }
    }

    @Override
    public void onRefuse() {
        PrivacyFlow.Listener listener = flow.listener;
        if (listener != null) {
            listener.onAgreed();
        }
    }
}
