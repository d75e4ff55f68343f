/*
 * Click handler that dismisses the InviteRulesDialog it was built with; that dialog attaches it to
 * its close button.
 */
package app.ucenter.invite.dialog;

import android.view.View;

public class InviteDialogDismissListener implements View.OnClickListener {
    public final InviteRulesDialog dialog;

    public InviteDialogDismissListener(InviteRulesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
