/*
 * Handles the status recheck made after the user comes back from the authorization link. An
 * authorized result runs the watcher's stored action. A failure, a null result or an unauthorized
 * one shows a retry toast on the watched activity.
 */
package app.vip.auth;

import app.common.CommonUtils;
import app.mvp.model.MessageHolder;
import app.model.reminder.ReminderTipInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;

public class AuthFailCallback extends MstSimpleRunnable {

    public final ActivityResumeListener watcher;

    public AuthFailCallback(ActivityResumeListener activityResumeListener) {
        this.watcher = activityResumeListener;
    }

    @Override
    public void onFailure(MessageHolder message) {
        // An empty or missing message is replaced by the default not-yet-authorized text.
        String msg = message == null ? "" : message.text;
        CommonUtils.showCenterToast(watcher.activity, CommonUtils.defaultIfEmpty(msg, "尚未授权成功，请重试"));
    }

    @Override
    public void onSuccess(Object result) {
        ReminderTipInfo tipInfo = (ReminderTipInfo) result;
        if (tipInfo != null && tipInfo.isAuthorized()) {
            Runnable runnable = watcher.runnable;
            if (runnable != null) {
                runnable.run();
            }
        } else {
            CommonUtils.showCenterToast(watcher.activity, "尚未授权成功，请重试");
        }
    }
}
