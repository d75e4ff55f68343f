/*
 * Closes the invite bind dialog it was built with on any click; the tapped view is ignored.
 */
package app.home.user.dialog;

import android.view.View;

import com.renbetix.doufan.comp.main.activities.main.view.user.dialog.UserInviteBindDialog;

public class DismissDialogClickListener implements View.OnClickListener {
    public final UserInviteBindDialog dialog;

    public DismissDialogClickListener(UserInviteBindDialog userInviteBindDialog) {
        this.dialog = userInviteBindDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
