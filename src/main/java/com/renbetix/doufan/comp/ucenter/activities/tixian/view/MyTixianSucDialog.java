/*
 * Shows the withdrawal result from a BalanceInfo and, when pulseEnabled is set, a tappable button
 * that pulses in size. resultInfo and pulseEnabled are read in onCreate, so the caller sets them
 * before show(). dismiss stops the animation and restores the button's scale.
 */
package com.renbetix.doufan.comp.ucenter.activities.tixian.view;

import app.common.CommonUtils;
import app.tixian.cashout.model.BalanceInfo;
import app.tixian.listener.SucDialogClickListener;
import app.tixian.listener.SucDialogDismissListener;
import app.tixian.listener.SucDialogScaleListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlelio.library.android.ui.dialog.MstAbsDialog;
import com.renbetix.doufan.R;

public class MyTixianSucDialog extends MstAbsDialog
{
    public interface Listener
    {
        void onAction(MyTixianSucDialog dialog, View view);
    }

    public TextView pulseView;
    public Listener listener;
    public BalanceInfo resultInfo;
    public boolean pulseEnabled;
    public ValueAnimator pulseAnimator;

    public MyTixianSucDialog(@NonNull Context context)
    {
        super(context);
    }

    @Override
    public void dismiss()
    {
        // Cancelling the animator and resetting the scale to 1 keeps the button from being left
        // shrunk mid-pulse; when pulsing was off, pulseView is null and only the base dismiss
        // runs.
        super.dismiss();
        if(pulseView != null)
        {
            if(pulseAnimator != null && pulseAnimator.isRunning())
            {
                pulseAnimator.cancel();
            }

            pulseView.setScaleX(1.0f);
            pulseView.setScaleY(1.0f);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_velrono_action);

        // 信息
        if(resultInfo != null)
        {
            TextView titleText = findViewById(R.id.title);
            // The title and content replace the layout text only when non-empty, while the action
            // text is always set to the cashout amount.
            if(!CommonUtils.isEmpty(resultInfo.getPopTitle()))
            {
                titleText.setText(resultInfo.getPopTitle());
            }

            TextView content = findViewById(R.id.content);
            if(!CommonUtils.isEmpty(resultInfo.getPopContent()))
            {
                content.setText(resultInfo.getPopContent());
            }

            TextView action = findViewById(R.id.action);
            action.setText(resultInfo.getCashoutAmount());
        }

        // 按钮
        if(pulseEnabled)
        {
            pulseView = findViewById(R.id.pulse);
            pulseView.setOnClickListener(new SucDialogClickListener(this));
            CommonUtils.showView(pulseView);

            if(pulseView != null)
            {
                // A new animator starts only if none is running. It goes from 1.0 to 0.95 in 800
                // ms and back again, without end, so each full pulse takes 1.6 s;
                // SucDialogScaleListener receives every update.
                if(pulseAnimator == null || !pulseAnimator.isRunning())
                {
                    pulseAnimator = new ValueAnimator();
                    pulseAnimator.setFloatValues(1.0f, 0.95f);
                    pulseAnimator.addUpdateListener(new SucDialogScaleListener(this));
                    pulseAnimator.setDuration(800);
                    pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
                    pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    pulseAnimator.start();
                }
            }
        }

        findViewById(R.id.close).setOnClickListener(new SucDialogDismissListener(this));
    }
}
