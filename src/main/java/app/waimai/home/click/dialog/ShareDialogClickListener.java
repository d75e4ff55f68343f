/*
 * Share button handler for WaimaiShareDialog that reads the dialog's listener and share data
 * through static accessors and calls onShare with both.
 */
package app.waimai.home.click.dialog;

import android.view.View;

import com.renbetix.doufan.comp.main.activities.main.view.waimai.view.dialog.WaimaiShareDialog;

public class ShareDialogClickListener implements View.OnClickListener {
    public final WaimaiShareDialog dialog;

    public ShareDialogClickListener(WaimaiShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 分享
        if (WaimaiShareDialog.getListener(dialog) != null) {
            // A dialog without a listener ignores the click.
            WaimaiShareDialog.getListener(dialog).onShare(dialog, WaimaiShareDialog.getShareData(dialog));
        }
    }
}
