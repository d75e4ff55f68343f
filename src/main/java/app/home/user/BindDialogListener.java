/*
 * Forwards the code entered in the bind dialog to the presenter's model, with a BindInviteCallback
 * holding this listener and the dialog to handle the outcome.
 */
package app.home.user;

import com.renbetix.doufan.comp.main.activities.main.view.user.dialog.UserInviteBindDialog;

public class BindDialogListener implements UserInviteBindDialog.RegisterButtonClickListener {
    public final UserHomePresenter presenter;

    public BindDialogListener(UserHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm(UserInviteBindDialog dialog, String code) {
        presenter.getModel().bindInvite(code, new BindInviteCallback(this, dialog));
    }
}
