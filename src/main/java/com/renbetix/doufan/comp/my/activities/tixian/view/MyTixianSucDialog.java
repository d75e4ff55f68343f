/*
 * Shows the withdrawal result's title, content and note, and can show a button that pulses to draw
 * attention. The creator must set result and showPulse before show(), because both are read in
 * onCreate. The animator changes a value from 1 to 0.95 over 800ms, then reverses it, and repeats
 * forever, so one full cycle takes 1.6s. dismiss cancels the animator and resets the button's
 * scale so it does not stay mid-pulse.
 */
package com.renbetix.doufan.comp.my.activities.tixian.view;

import a.c.a.h_2;
import base.app.module.main.comp.my.withdraw.model.bean.TixianResult;
import base.app.module.main.comp.my.withdraw.view.PulseClickListener;
import base.app.module.main.comp.my.withdraw.view.PulseUpdateListener;
import base.app.module.main.comp.my.withdraw.view.SucCloseClickListener;
import base.library.android.kit.dialog.common.BaseDialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renbetix.doufan.R;

public class MyTixianSucDialog extends BaseDialog {

    public TixianResult result;
    public boolean showPulse;
    public Listener listener;
    public TextView pulseView;
    public ValueAnimator pulseAnimator;

    public MyTixianSucDialog(@NonNull Context context) {
        super(context);
    }

    // Lets the listener classes reach the dialog's state.
    public static Listener listenerOf(MyTixianSucDialog dialog) {
        return dialog.listener;
    }

    public static TextView pulseViewOf(MyTixianSucDialog dialog) {
        return dialog.pulseView;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The infinite animator keeps running after the window closes unless it is cancelled here.
        if (pulseView != null) {
            if (pulseAnimator != null && pulseAnimator.isRunning()) {
                pulseAnimator.cancel();
            }
            // Cancelling can stop at any point in the cycle, so the scale is reset to its full
            // size.
            pulseView.setScaleX(1);
            pulseView.setScaleY(1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_tixian_suc_dialog);
        if (result != null) {
            TextView textView = (TextView) findViewById(androidx.loader.R.id.title);
            // The title and content are replaced only when non-empty, so the layout's own text
            // stays otherwise, while the note is always set.
            if (!h_2.a(result.getTitle())) {
                textView.setText(result.getTitle());
            }
            textView = (TextView) findViewById(androidx.constraintlayout.widget.R.id.content);
            if (!h_2.a(result.getContent())) {
                textView.setText(result.getContent());
            }
            ((TextView) findViewById(R.id.dialog_task_settlement_suc_text_note)).setText(result.getNote());
        }
        if (showPulse) {
            pulseView = (TextView) findViewById(R.id.dialog_task_settlement_suc_button_pulse);
            pulseView.setOnClickListener(new PulseClickListener(this));
            h_2.i(pulseView);
            // A running animator is not replaced, so a second onCreate does not stack two pulses.
            if (pulseView != null && (pulseAnimator == null || !pulseAnimator.isRunning())) {
                pulseAnimator = new ValueAnimator();
                pulseAnimator.setFloatValues(1f, .95f);
                pulseAnimator.addUpdateListener(new PulseUpdateListener(this));
                pulseAnimator.setDuration(800);
                pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
                pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
                pulseAnimator.start();
            }
        }
        findViewById(R.id.dialog_task_settlement_button_close).setOnClickListener(new SucCloseClickListener(this));
    }

    public interface Listener {

        void onClose(MyTixianSucDialog dialog, View view);

    }

}
