/*
 * Confirm handler of the identity dialog. It sends the name, ID card and phone through
 * WithdrawPresenter.realAuth. The dialog stays open until AuthDialogDismissTask runs on success,
 * closing it and running this listener's follow-up action.
 */
package app.withdraw;

import com.renbetix.doufan.comp.ucenter.activities.tixian.view.MyTixianRealAuthIdentityDialog;

public class RealAuthIdentityListener implements MyTixianRealAuthIdentityDialog.Listener {

    public final WithdrawPresenter presenter;
    public final Runnable onSuccess;

    public RealAuthIdentityListener(WithdrawPresenter presenter, Runnable onSuccess) {
        this.presenter = presenter;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onConfirm(MyTixianRealAuthIdentityDialog dialog,
                          String name,
                          String idCard,
                          String phone) {
        WithdrawPresenter.realAuth(presenter, name, idCard, phone, new AuthDialogDismissTask(this, dialog));
    }
}
