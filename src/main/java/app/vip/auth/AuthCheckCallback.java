/*
 * Handles the result of the first auth status check in the VIP flow. An authorized result runs the
 * caller's action; anything else, including a null result, is handed over to the auth dialog.
 */
package app.vip.auth;

import android.app.Activity;

import app.common.CommonUtils;
import app.mvp.model.MessageHolder;
import app.model.reminder.ReminderTipInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;

public class AuthCheckCallback extends MstSimpleRunnable {

    public final VipAuthManager owner;
    public final Runnable onAuthed;
    public final Activity activity;
    public final int requestCode;

    public AuthCheckCallback(VipAuthManager vipAuthManager, Runnable onAuthed, Activity activity, int requestCode) {
        this.owner = vipAuthManager;
        this.onAuthed = onAuthed;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onFailure(MessageHolder message) {
        // A null message or empty text falls back to a default retry toast shown on the requesting
        // activity.
        String msg = message == null ? "" : message.text;
        CommonUtils.showCenterToast(activity, CommonUtils.defaultIfEmpty(msg, "跳转失败，请重试"));
    }

    @Override
    public void onSuccess(Object result) {
        ReminderTipInfo tipInfo = (ReminderTipInfo) result;
        //有权限
        if (tipInfo != null && tipInfo.isAuthorized()) {
            if (onAuthed != null) {
                onAuthed.run();
            }
        } else {
            // A null tipInfo can reach showAuthDialog here, which then returns without showing
            // anything.
            VipAuthManager.showAuthDialog(owner, activity, requestCode, tipInfo, onAuthed);
        }

    }
}
