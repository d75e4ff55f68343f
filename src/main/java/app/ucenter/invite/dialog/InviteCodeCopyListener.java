/*
 * Click handler for the rules dialog's copy action. It copies the invite code to the clipboard,
 * shows a success toast and closes the dialog. With no code it shows a failure toast and leaves
 * the dialog open.
 */
package app.ucenter.invite.dialog;

import app.common.CommonUtils;

import android.view.Gravity;
import android.view.View;

public class InviteCodeCopyListener implements View.OnClickListener {
    public final InviteRulesDialog dialog;

    public InviteCodeCopyListener(InviteRulesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The code is read at click time from the dialog's inviteInfo. Missing info counts as an
        // empty code, so it takes the failure branch.
        String inviteCode = dialog.inviteInfo == null ? "" : dialog.inviteInfo.getInviteCode();

        if (!CommonUtils.isEmpty(inviteCode)) {
            CommonUtils.copyToClipboard(dialog.getContext(), inviteCode);
            CommonUtils.showToast(dialog.getContext(), "推荐码复制成功，快去推荐朋友安装豆返App", Gravity.NO_GRAVITY, 0, 0);
            dialog.dismiss();
        } else {
            CommonUtils.showToast(dialog.getContext(), "复制失败，请重试", Gravity.NO_GRAVITY, 0, 0);
        }
    }
}
