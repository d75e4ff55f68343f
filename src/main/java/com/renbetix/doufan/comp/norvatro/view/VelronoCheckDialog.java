/*
 * Shows a detail dialog for a VelronoDetail with its tip, its amount and an optional tips image.
 * When the amount is at least 3 and the app helper reports the comment alert not yet shown, it
 * also shows a pulsing rating prompt. Clicks go to listener classes that receive this dialog, and
 * the static accessors expose the listener and prompt view from outside the instance. Dismissing
 * stops the pulse, then reports onDismissed.
 */
package com.renbetix.doufan.comp.norvatro.view;

import app.model.image.ImageInfo;
import app.velrono.model.VelronoDetail;
import app.velrono.dialog.VelronoClickListener;
import app.velrono.dialog.VelronoConfirmClickListener;
import app.velrono.dialog.VelronoDismissClickListener;
import app.velrono.dialog.VelronoScaleAnimatorListener;
import app.velrono.dialog.VelronoTipsClickListener;
import app.common.CommonUtils;
import app.glide.wrapper.GlideImageLoader;
import app.display.density.DensityUtils;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlelio.library.android.ui.dialog.MstAbsDialog;
import com.renbetix.doufan.R;
import com.renbetix.doufan.application.DofanApp;

public class VelronoCheckDialog extends MstAbsDialog {
    public TextView scoreText;
    public VelronoDetail model;

    public interface Listener {
        void onShareClick(ImageInfo info);

        void onClose(Dialog dialog);

        void onDismissed(Dialog dialog);

        void onRate(Dialog dialog);
    }

    public Listener listener;
    public ValueAnimator animator;

    public VelronoCheckDialog(@NonNull Context context) {
        super(context);
    }

    public static Listener getListener(VelronoCheckDialog dialog) {
        return dialog.listener;
    }

    public static TextView getScoreText(VelronoCheckDialog dialog) {
        return dialog.scoreText;
    }

    @Override
    public void dismiss() {
        // Runs on every dismissal; the prompt's scale is reset to 1.0 before onDismissed fires,
        // and the listener is called only when set.
        super.dismiss();

        if (null != scoreText) {
            if (null != animator && animator.isRunning()) {
                animator.cancel();
            }

            scoreText.setScaleX(1.0f);
            scoreText.setScaleY(1.0f);
        }

        if (null != listener) {
            listener.onDismissed(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_velrono_detail_score);

        TextView titleText = findViewById(R.id.title);
        // model must be assigned before creation, since its tip and amount are read here without a
        // null check.
        titleText.setText(model.getTip());

        TextView subText = findViewById(R.id.subtitle);
        subText.setText(model.getVelronoAmount());

        scoreText = findViewById(R.id.score_text);

        // The amount is parsed with 0 as the fallback: "2.5" hides the prompt, while "5" shows it
        // unless the comment alert was already shown.
        float velronoGeNew = CommonUtils.parseFloatOrDefault(null != model ? model.getVelronoAmount() : "0", 0);

        boolean hasRated = DofanApp.getAppHelper().isAlertCommentShown();
        if (velronoGeNew < 3.0f || hasRated) {
            CommonUtils.hideView(scoreText);
        } else {
            scoreText.setText("给「返利高」一个5星好评");
            scoreText.setOnClickListener(new VelronoConfirmClickListener(this));

            if (null != scoreText) {
                // Same pulse as the product popup, 1.0 to 0.95 and back every 800 ms, repeating
                // until dismiss cancels it; a running animator is reused.
                if (null == animator || !animator.isRunning()) {
                    animator = new ValueAnimator();
                    animator.setFloatValues(1.0f, 0.95f);
                    animator.addUpdateListener(new VelronoScaleAnimatorListener(this));
                    animator.setDuration(800);
                    animator.setRepeatMode(ValueAnimator.REVERSE);
                    animator.setRepeatCount(ValueAnimator.INFINITE);
                    animator.start();
                }
            }
        }

        TextView closeText = findViewById(R.id.close_text);
        closeText.setOnClickListener(new VelronoClickListener(this));

        ImageView tipsImage = findViewById(R.id.tips_image);
        View titleTips = findViewById(R.id.title_tips);

        ImageInfo info = model.getTipsImage();
        if (null != info && info.isValid()) {
            // The image is sized against the title tips area's layout width with 16 dp.
            CommonUtils.setAspectRatioSize(tipsImage, info.getWidth(), info.getHeight(),
                    titleTips.getLayoutParams().width, DensityUtils.dpToPx(getContext(), 16));
            GlideImageLoader loader = new GlideImageLoader(tipsImage);
            loader.load(info.getImage());
            loader.display();

            CommonUtils.showView(tipsImage);
        }

        // The listener is attached even when info is null or invalid and no image was loaded.
        tipsImage.setOnClickListener(new VelronoTipsClickListener(this, info));

        ImageView dismissButton = findViewById(R.id.close_view);
        dismissButton.setOnClickListener(new VelronoDismissClickListener(this));
    }


}
