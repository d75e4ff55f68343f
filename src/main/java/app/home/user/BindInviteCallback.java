/*
 * Handles the outcome of binding an invite code. On success it toasts a fixed message, closes the
 * dialog and reloads the user info through the presenter. On failure it toasts the trimmed server
 * message, or a fixed retry text when that is empty. In that case the dialog stays open for
 * another try.
 */
package app.home.user;

import android.view.Gravity;

import app.common.CommonUtils;
import app.invite.home.model.InviteResult;
import app.mvp.model.MessageHolder;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;
import com.renbetix.doufan.comp.main.activities.main.view.user.dialog.UserInviteBindDialog;

public class BindInviteCallback extends MstSimpleRunnable<InviteResult> {
    public final BindDialogListener owner;
    public final UserInviteBindDialog dialog;

    public BindInviteCallback(BindDialogListener owner, UserInviteBindDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(InviteResult obj) {
        CommonUtils.showToast(owner.presenter.getActivity(), "绑定成功", Gravity.NO_GRAVITY, 0, 0);
        dialog.dismiss();
        owner.presenter.refreshInfo();
    }

    @Override
    public void onFailure(MessageHolder msg) {
        CommonUtils.showToast(owner.presenter.getActivity(), CommonUtils.defaultIfEmpty(CommonUtils.trimOrEmpty(msg.text), "绑定失败，请重试"), Gravity.NO_GRAVITY, 0, 0);
    }
}
