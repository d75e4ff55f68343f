/*
 * Shows a dialog whose title and button text come from public fields, and builds a request helper
 * from the activity when the dialog is constructed. onCreate sets up the views: the button gets a
 * click listener bound to this dialog, and the back image gets a dismiss listener. startAuth runs
 * the helper with a runnable that wraps the dialog. dismiss cancels any requests still pending on
 * the helper's client.
 */
package com.renbetix.doufan.comp.norvatro.view.pdd;

import app.velrono.dialog.action.VelronoRequestHelper;
import app.velrono.dialog.action.PddAuthClickListener;
import app.velrono.dialog.action.PddAuthDismissListener;
import app.velrono.dialog.action.PddAuthDismissRunnable;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlelio.library.android.ui.dialog.MstAbsDialog;
import com.renbetix.doufan.R;

/**
 * 拼多多授权验证
 */
public class CyteLioPddAuthDialog extends MstAbsDialog {

    public VelronoRequestHelper authHelper;

    public Listener listener;
    /**
     * title and buttonText are read only in onCreate, so assign them before the dialog is first
     * created; this code never copies later changes to the views.
     */
    public String title;
    public String buttonText;

    public CyteLioPddAuthDialog(@NonNull Activity activity) {
        super(activity);
        authHelper = new VelronoRequestHelper(activity);
    }

    /**
     * Does nothing when the dialog has no helper; otherwise the helper starts with a runnable that
     * holds this dialog.
     */
    public static void startAuth(CyteLioPddAuthDialog dialog) {
        VelronoRequestHelper helper = dialog.authHelper;
        if (helper != null) {
            helper.start(new PddAuthDismissRunnable(dialog));
        }
    }

    public static Listener getListener(CyteLioPddAuthDialog dialog) {
        return dialog.listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Requests are cancelled only when both the helper and its client exist, after the base
        // dismiss has run.
        if (authHelper != null && authHelper.client != null) {
            authHelper.client.cancelRequests();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_check_pdd_auth_layout);
        TextView titleTv = (TextView) this.findViewById(R.id.title_tv);
        titleTv.setText(title);

        TextView authBtn = (TextView) this.findViewById(R.id.auth_btn);
        authBtn.setText(buttonText);
        authBtn.setOnClickListener(new PddAuthClickListener(this));

        ImageView backBtn = (ImageView) this.findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new PddAuthDismissListener(this));
    }

    public interface Listener {
        void onConfirm();
    }
}
