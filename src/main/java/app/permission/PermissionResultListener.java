/*
 * Receives the outcome of one permission request started by PermissionManager. It reports true to
 * the callback only when isAllGranted accepts the results and false otherwise, then records the
 * permissions it was built with as requested.
 */
package app.permission;

import androidx.annotation.NonNull;

import com.lanlelio.library.android.structure.mvc.abs.view.MstBaseActivity;
import com.lanlelio.library.java.util.Thread.ResultRunnable;

public class PermissionResultListener implements MstBaseActivity.PermissionListener {

    public final PermissionManager manager;

    public final ResultRunnable callback;
    public final MstBaseActivity activity;
    public final String[] permissions;

    public PermissionResultListener(PermissionManager manager, ResultRunnable callback, MstBaseActivity activity, String[] permissions) {
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        //判断多个权限是否必须同时全部赋予才能执行
        if(manager.isAllGranted(grantResults)) {
            manager.notifyGranted(callback);
        } else {
            manager.notifyDenied(callback);
        }
        // The flag is written as true whether or not the user granted, so hasRecordedDenial later
        // reports that the request dialog has been shown; it uses the stored array, not the one
        // passed in.
        manager.saveRequestRecord(activity, this.permissions, true);
    }
}
