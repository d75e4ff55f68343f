/*
 * Handles runtime permission requests for an MstBaseActivity and reports the outcome as a Boolean
 * through a ResultRunnable. requestPermission reports true at once when every permission is
 * already granted. Otherwise it uses the system rationale flag and a per-permission flag stored in
 * the "monster_perm" SharedPreferences to choose between requesting again and showing a dialog
 * that points to settings. Each request registers a PermissionResultListener under CODE_REQUEST;
 * on the result, that listener calls notifyGranted or notifyDenied and writes the flags through
 * saveRequestRecord. The prefs field is created lazily and shared by the read and write paths.
 */
package app.permission;

import app.common.CommonUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanlelio.library.android.structure.mvc.abs.view.MstBaseActivity;
import com.lanlelio.library.java.util.Thread.ResultRunnable;

/**
 * 动态权限申请处理
 */
public class PermissionManager {

    public SharedPreferences prefs;

    /**
     * The same code goes to setPermissionListener and to requestPermissions, which pairs the
     * registered listener with this request.
     */
    final static int CODE_REQUEST = 0x70;

    /**
     * Returns false for a null context or an empty array, so an empty request never counts as
     * granted; a null element is checked as the empty string.
     */
    public boolean hasAllPermissions(Context context, String... perms) {
        if(context == null || CommonUtils.isArrayEmpty(perms)) {
            return false;
        }
        //明确所有权限都是已经授权的，才能返回 true
        for(int i = 0; i < perms.length; i++) {
            String perm = CommonUtils.getArrayElementOrNull(perms, i);
            if(perm == null) {
                perm = "";
            }
            int status = ContextCompat.checkSelfPermission(context, perm);
            if(status != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermission(MstBaseActivity activity, String[] perms, String message, ResultRunnable<Boolean> callback) {

        if(CommonUtils.debugEnabled) {
            Log.d(getLogTag(), "requestPermission hasPerm=" + hasAllPermissions(activity, perms) + ", shouldRationale=" + shouldShowRationale(activity, perms) + ", permAction=" + hasRecordedDenial(activity, perms));
        }
        if(hasAllPermissions(activity, perms)) {
            notifyGranted(callback);
            return;
        }
        //Android 已经提供了能够判断用户是否已经明确拒绝过(允许再次申请)的状态
        //同时在第一次申请，尚未动态弹出申请授权框前，用户也是 false 的状态。所以得自己维护一份关系
        if(shouldShowRationale(activity, perms)) {
            if(CommonUtils.debugEnabled) {
                Log.d(getLogTag(), "明确拒绝过");
            }
            //Android 提供的拒绝过状态为 True，说明肯定不是首次标记。
            activity.setPermissionListener(CODE_REQUEST, new PermissionResultListener(this, callback, activity, perms));
            activity.requestPermissions(perms, CODE_REQUEST);
        } else {
            // With no stored flag for any of the permissions, the request counts as a first
            // request.
            boolean isFirstFlag = !hasRecordedDenial((Context) activity, perms);
            if(CommonUtils.debugEnabled) {
                Log.d(getLogTag(), "是否首次标记 = " + isFirstFlag);
            }
            // On this path the callback is never called; the dialog's buttons only dismiss it or
            // open settings.
            if(!isFirstFlag) {
                String msg;
                if(CommonUtils.isEmpty(message)) {
                    msg = "该权限已被禁止";
                } else {
                    msg = message;
                }
                //曾经申请过且系统不再弹出申请框，引导用户去设置页授权
                DialogInterface.OnClickListener clickListener = new GrantClickListener(this, activity);
                DialogInterface.OnClickListener cancelListener = new DismissClickListener(this);
                AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("权限说明").setMessage(msg).setPositiveButton("去授权", clickListener).setNegativeButton("取消", cancelListener).create();
                // Neither a back press nor a touch outside closes the dialog, so the user must
                // pick one of the two buttons.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else {
                //首次申请
                activity.setPermissionListener(CODE_REQUEST, new PermissionResultListener(this, callback, activity, perms));
                activity.requestPermissions(perms, CODE_REQUEST);
            }
        }
    }

    public final void notifyGranted(ResultRunnable<Boolean> callback) {
        if(callback != null) {
            callback.onResult(true);
        }
    }

    public final void notifyDenied(ResultRunnable<Boolean> callback) {
        if(callback != null) {
            callback.onResult(false);
        }
    }

    public final String getLogTag() {
        return PermissionManager.class.getSimpleName();
    }

    /**
     * 检查是否需要向用户解释权限的使用情况。
     * <pre>
     * 对每个权限调用 ActivityCompat.shouldShowRequestPermissionRationale()，任何一个返回 true 则返回 true。
     * 如果应用程序之前请求过此权限但用户拒绝了，则此方法将返回 true。 如果用户在过去拒绝了该权限并在权限请求系统对话框中选择了 "不再询问"，则此方法将返回 false。
     * 如果应用程序第一次申请该权限，或者设备策略禁止该应用程序拥有该权限，则此方法也将返回 false
     * </pre>
     * @param activity 执行检查的 Activity
     * @param perms 需要检查的权限 String 数组
     */
    public boolean shouldShowRationale(Activity activity, String... perms) {
        if(activity == null || CommonUtils.isArrayEmpty(perms)) {
            return false;
        }
        //明确用户曾经拒绝的任何一个权限则返回 true。
        for(int i = 0; i < perms.length; i++) {
            String perm = CommonUtils.getArrayElementOrNull(perms, i);
            if(perm == null) {
                perm = "";
            }
            if(ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否曾经为这些权限中的任何一个弹出过动态权限申请框（不一定就是用户主动选择禁止）
     * <pre>
     * 每个权限(String 字符串来保存)独立保存到当前的 SharedPreferences 中（Boolean值来保存）
     * </pre>
     */
    public boolean hasRecordedDenial(Context context, String... perms) {
        if(context == null || CommonUtils.isArrayEmpty(perms)) {
            return false;
        }
        //标记：明确以前曾经申请过任何一个权限框框出现了，就返回 True
        for(int i = 0; i < perms.length; i++) {
            String perm = CommonUtils.getArrayElementOrNull(perms, i);
            if(perm == null) {
                perm = "";
            }
            // Reads through getPrefs, which creates the preferences on first use; the keys are the
            // permission strings, and absent keys read as false.
            if(getPrefs(context).getBoolean(perm, false)) { //不存在就是 false
                return true;
            }
        }
        return false;
    }

    /**
     * 保存权限申请的状态
     */
    public void saveRequestRecord(Context context, String[] perms, boolean denied) {
        // Null and empty permission strings are skipped here, whereas the readers map null to an
        // empty key. commit writes synchronously before returning.
        if(CommonUtils.isArrayEmpty(perms)) {
            return;
        }
        // Uses the same lazy creation and file name as getPrefs, so reads and writes share one
        // preferences instance.
        if(this.prefs == null) {
            this.prefs = context.getSharedPreferences("monster_perm", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = prefs.edit();
        for(int i = 0; i < perms.length; i++) {
            String perm = CommonUtils.getArrayElementOrNull(perms, i);
            if(CommonUtils.isEmpty(perm)) {
                continue;
            }
            editor.putBoolean(perm, denied);
        }
        editor.commit();
    }

    public SharedPreferences getPrefs(Context context) {
        if(prefs == null) {
            prefs = context.getSharedPreferences("monster_perm", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public final boolean isAllGranted(int[] grantResults) {
        //判断多个权限是否必须同时全部赋予才能执行
        boolean allGranted = true;
        // Null or empty results count as not granted. Otherwise only PERMISSION_DENIED entries make this
        // false.
        if(grantResults == null || grantResults.length == 0) {
            allGranted = false;
        } else {
            // Example: {GRANTED, DENIED} stops at the second entry and gives false, while
            // {GRANTED, GRANTED} gives true.
            for(int i = 0; i < grantResults.length; i++) {
                if(grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    allGranted = false;
                    break;
                }
            }
        }
        return allGranted;
    }


    public static PermissionManager instance;
}
