/*
 * Confirm handler of the phone dialog, shown to accounts whose status is verified. It sends only
 * the phone through WithdrawPresenter.realAuth, with name and ID card passed as null, and on
 * success RealAuthPhoneDismissTask closes the dialog and continues.
 */
package app.withdraw;

import com.renbetix.doufan.comp.ucenter.activities.tixian.view.MyTixianRealAuthPhoneDialog;

public class RealAuthPhoneListener implements MyTixianRealAuthPhoneDialog.Listener {

    public final WithdrawPresenter presenter;
    public final Runnable onSuccess;

    public RealAuthPhoneListener(WithdrawPresenter presenter, Runnable onSuccess) {
        this.presenter = presenter;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onConfirm(MyTixianRealAuthPhoneDialog dialog, String phone) {
        WithdrawPresenter.realAuth(presenter, null, null, phone, new RealAuthPhoneDismissTask(this, dialog));
    }
}
