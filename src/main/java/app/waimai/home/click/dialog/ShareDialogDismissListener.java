/*
 * Cancel handler for WaimaiShareDialog that only dismisses the dialog and sends nothing to its
 * listener.
 */
package app.waimai.home.click.dialog;

import android.view.View;

import com.renbetix.doufan.comp.main.activities.main.view.waimai.view.dialog.WaimaiShareDialog;

public class ShareDialogDismissListener implements View.OnClickListener {
    public final WaimaiShareDialog dialog;

    public ShareDialogDismissListener(WaimaiShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //取消
        dialog.dismiss();
    }
}
