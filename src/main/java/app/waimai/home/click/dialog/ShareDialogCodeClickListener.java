/*
 * Captures the WaimaiShareDialog's content layout as an image and hands it, with the share data,
 * to the dialog's listener.
 */
package app.waimai.home.click.dialog;

import app.common.CommonUtils;

import android.view.View;

import com.renbetix.doufan.comp.main.activities.main.view.waimai.view.dialog.WaimaiShareDialog;

public class ShareDialogCodeClickListener implements View.OnClickListener {
    public final WaimaiShareDialog dialog;

    public ShareDialogCodeClickListener(WaimaiShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 分享
        if (WaimaiShareDialog.getListener(dialog) != null) {
            // The capture runs only when a listener exists, so no image is made for a dialog
            // without one.
            WaimaiShareDialog.getListener(dialog).onShareWithImage(
                dialog,
                WaimaiShareDialog.getShareData(dialog),
                CommonUtils.captureView(WaimaiShareDialog.getContentLayout(dialog))
            );
        }
    }
}
