/*
 * Drives the VIP authorization flow from a shared singleton. startAuthFlow cancels any pending
 * requests and ensures login, then checks auth status. An unauthorized result shows a dialog whose
 * button opens the authorization link, and when the user returns to the activity the status is
 * checked again before the caller's action runs. The static helpers let the callback classes call
 * back into the instance, and one lazily created AuthRequest is shared by every step.
 */
package app.vip.auth;

import android.app.Activity;
import android.content.Context;

import app.common.CommonUtils;
import app.model.tip.TipAlertInfo;
import app.route.RouteInterceptorRegistry;
import app.ui.dialog.CommonDialog;
import app.model.reminder.ReminderTipInfo;

import com.lanlelio.library.android.app.AppLifecycler;
import com.lanlelio.library.android.ui.dialog.MstAbsDialog;
import com.renbetix.doufan.application.DofanApp;

/**
 * 处理VIP相关授权
 */
public class VipAuthManager {

    public static final VipAuthManager INSTANCE = new VipAuthManager();

    /**
     * Created on first use with the context then at hand and reused afterwards, so later checks
     * still go through that first context.
     */
    public AuthRequest request;

    public static void requestAuth(VipAuthManager owner, Activity activity, int requestCode, Runnable onAuthed) {
        owner.doRequestAuth(activity, requestCode, onAuthed);
    }

    public static void authorize(VipAuthManager vipAuthManager, Activity activity, int requestCode, ReminderTipInfo tipInfo, Runnable onAuthed) {
        vipAuthManager.doAuthorize(activity, requestCode, tipInfo, onAuthed);
    }

    public static void showAuthDialog(VipAuthManager vipAuthManager, Activity activity, int requestCode, ReminderTipInfo realLink, Runnable onAuthed) {
        vipAuthManager.doShowAuthDialog(activity, requestCode, realLink, onAuthed);
    }

    public final void doShowAuthDialog(Activity activity, int requestCode, ReminderTipInfo result, Runnable onAuthed) {
        // A null check result ends the flow without a dialog.
        if (CommonUtils.isActivityDestroyed(activity) || result == null) {
            return;
        }
        MstAbsDialog.DialogButtonClickListener clickListener = new AuthDialogClickListener(this, activity, requestCode, result, onAuthed);
        if (!CommonUtils.isActivityDestroyed(activity)) {
            TipAlertInfo dialogInfo = result.getTipAlert();
            // Without alert text there is nothing to show, so authorization starts at once and the
            // null dialog is passed through to DismissThenRunnable.
            if (dialogInfo == null || CommonUtils.isEmpty(dialogInfo.getContentText())) {
                clickListener.onDialogButtonClick(null);
                return;
            }
            CommonDialog dialog = new CommonDialog(activity);
            //点击Dialog以外不消失
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.title = dialogInfo.getContentText();
            dialog.message = dialogInfo.getButtonText();
            dialog.listener = clickListener;
            dialog.show();
        }
    }

    public final void doRequestAuth(Activity activity, int requestCode, Runnable onAuthed) {
        if (CommonUtils.isActivityDestroyed(activity)) {
            return;
        }
        if (request == null) {
            request = new AuthRequest(activity);
        }
        request.checkAuthStatus(requestCode, new AuthCheckCallback(this, onAuthed, activity, requestCode));
    }

    public final void doAuthorize(Activity activity, int requestCode, ReminderTipInfo tipInfo, Runnable onAuthed) {

        ActivityResumeListener activityResumeListener = new ActivityResumeListener(this, activity, requestCode, onAuthed);
        AppLifecycler.getInstance().addActivityListener(activityResumeListener);

        // If the app link cannot be opened, the web link is routed instead; the listener
        // registered above then rechecks the status when the user returns to this activity.
        if (!CommonUtils.openUrl(activity, tipInfo.getAppLink())) {
            RouteInterceptorRegistry.INSTANCE.chain.navigate(activity, tipInfo.getWebLink());
        }
    }

    public static AuthRequest getRequest(VipAuthManager owner, Context context) {
        if (owner.request == null) {
            owner.request = new AuthRequest(context);
        }
        return owner.request;
    }

    public void startAuthFlow(Activity activity, int requestCode, Runnable onAuthed) {
        if (request != null) {
            // Pending requests are cancelled before the new flow starts, so that no callback from
            // an earlier check arrives after it.
            request.cancelRequests();
        }
        DofanApp.getConfigHelper().ensureLogin(activity, new AuthRetryTask(this, activity, requestCode, onAuthed));
    }


}
