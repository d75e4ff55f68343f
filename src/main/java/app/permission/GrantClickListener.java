/*
 * Dialog button handler that closes the dialog and then passes the stored Activity to
 * CommonUtils.openAppSettings; the manager argument is not stored.
 */
package app.permission;

import app.common.CommonUtils;

import android.app.Activity;

public class GrantClickListener implements android.content.DialogInterface.OnClickListener {

    public final Activity activity;

    public GrantClickListener(PermissionManager manager, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
        CommonUtils.openAppSettings(activity);
    }
}
