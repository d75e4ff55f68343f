/*
 * Decides whether the privacy consent dialog is needed. When the stored agreement flag is set, it
 * reports straight to the Listener. Otherwise it shows a DofanPrivacyDialog that cannot be closed
 * by back press or outside touch. showExitDialog shows a follow-up dialog of the same kind, whose
 * two buttons go to a reject and a retry listener. Button actions live in separate listener
 * classes that receive this flow and reach the activity through getActivity.
 */
package com.renbetix.doufan.comp.main.activities.welcome.privacy;

import app.ui.dialog.DetailDialog;
import app.welcome.presenter.privacy.PrivacyAcceptListener;
import app.welcome.presenter.privacy.PrivacyAgreeButtonListener;
import app.welcome.presenter.privacy.PrivacyDialogActionAdapter;
import app.welcome.presenter.privacy.PrivacyRejectListener;
import app.welcome.presenter.privacy.PrivacyRetryListener;

import android.app.Activity;

import com.renbetix.doufan.application.DofanApp;

public class PrivacyFlow {

    public interface Listener {
        void onDeclined();

        void onPrivacyResult(boolean justAgreed);

        void onAgreed();
    }

    public Activity activity;
    /**
     * Has to be set before checkPrivacy; if it is null, the already-agreed case reports to no one.
     */
    public Listener listener;

    public PrivacyFlow(Activity activity) {
        this.activity = activity;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final void showExitDialog() {
        PrivacyRejectListener rejectListener = new PrivacyRejectListener(this);
        PrivacyRetryListener retryListener = new PrivacyRetryListener(this);

        DetailDialog dialog = new DetailDialog(this.getActivity());
        // Back press and outside touches are turned off and the close button is hidden, leaving
        // the two buttons as the way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.message = "        非常抱歉，若您不同意《豆返用户协议》和《个人信息保护政策》，我们将无法为您提供服务。";
        dialog.positiveText = "退出应用";
        dialog.positiveListener = rejectListener;
        dialog.negativeText = "我再看看";
        dialog.negativeListener = retryListener;
        dialog.setHideCloseButton(true);
        dialog.show();
    }


    public void checkPrivacy() {
        // A missing key reads as false, so the consent dialog shows until that flag is stored as
        // true.
        boolean agreePrivacy = DofanApp.getAppHelper().prefs.getBoolean("agree_privacy", false);
        if (agreePrivacy) {
            if (this.listener != null) {
                // false means consent was given earlier, not through a dialog shown in this call.
                this.listener.onPrivacyResult(false);
            }
        } else {
            PrivacyAgreeButtonListener disagreeListener = new PrivacyAgreeButtonListener(this);
            PrivacyAcceptListener agreeListener = new PrivacyAcceptListener(this);
            PrivacyDialogActionAdapter adapter = new PrivacyDialogActionAdapter(this);
            DofanPrivacyDialog dialog = new DofanPrivacyDialog(activity);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // The positive slot carries the refusal label and the negative slot the agreement
            // label; each goes to the listener assigned beside it.
            dialog.positiveText = "不同意";
            dialog.positiveListener = disagreeListener;
            dialog.negativeText = "同意";
            dialog.negativeListener = agreeListener;
            // The adapter answers the dialog's own Listener callbacks for agree and refuse.
            dialog.listener = adapter;
            dialog.hideCloseButton = true;
            dialog.show();

        }
    }
}
