/*
 * Click handler that dismisses the dialog it is attached to, whichever button index arrives in
 * which.
 */
package app.dialog;

import android.content.DialogInterface;

import com.renbetix.doufan.comp.common.perm.AlbumSavePermLauncher;

/**
 * 弹窗点击事件：取消
 */
public class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener(AlbumSavePermLauncher launcher) {
    }

    /**
     * 点击按钮
     *
     * @param dialog 弹窗
     * @param which  按钮
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
