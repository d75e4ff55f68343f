/*
 * Click handler that dismisses the dialog and then opens this app's system settings page from the
 * launcher's activity.
 */
package app.dialog;

import android.content.DialogInterface;

import app.common.CommonUtils;

import com.renbetix.doufan.comp.common.perm.AlbumSavePermLauncher;

/**
 * 弹窗点击事件：权限设置
 */
public class PermissionDialogListener implements DialogInterface.OnClickListener {
    /**
     * Must be non-null by the time a click arrives, since onClick reads its activity.
     */
    public final AlbumSavePermLauncher launcher;

    public PermissionDialogListener(AlbumSavePermLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 打开设置页
        CommonUtils.openAppSettings(launcher.activity);
    }

}
