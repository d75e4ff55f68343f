/*
 * Action button of the withdraw success dialog. It closes the dialog, marks the comment prompt as
 * shown if this dialog offered it, then opens the app market page.
 */
package app.withdraw;

import app.common.CommonUtils;

import android.view.View;

import com.renbetix.doufan.application.DofanApp;
import com.renbetix.doufan.comp.ucenter.activities.tixian.view.MyTixianSucDialog;

public class WithdrawSuccessListener implements MyTixianSucDialog.Listener {

    public final boolean shouldShowComment;
    public final WithdrawPresenter presenter;

    public WithdrawSuccessListener(WithdrawPresenter presenter, boolean shouldShowComment) {
        this.presenter = presenter;
        this.shouldShowComment = shouldShowComment;
    }

    @Override
    public void onAction(MyTixianSucDialog dialog, View header) {
        dialog.dismiss();
        if (shouldShowComment) {
            // commit writes the preference synchronously, so the next showSuccessDialog reads true
            // and offers no prompt.
            DofanApp.getAppHelper().prefs
                    .edit()
                    .putBoolean("alert_comment_showed", true)
                    .commit();
        }
        CommonUtils.openMarket(presenter.getActivity());
    }
}
