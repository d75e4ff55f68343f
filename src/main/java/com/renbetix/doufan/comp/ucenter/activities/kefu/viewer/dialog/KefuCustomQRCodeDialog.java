/*
 * Shows a customer-service card in a dialog: a title and a QR image taken from qrCodeData, plus a
 * save control and a close control. qrCodeData has to be set before the dialog is first shown,
 * because onCreate reads it once; if it is set later, the title stays blank and no image is
 * loaded. Saving ends in confirm, which needs both a listener and a loaded image before it
 * captures the view and hands a bitmap out.
 */
package com.renbetix.doufan.comp.ucenter.activities.kefu.viewer.dialog;

import app.common.CommonUtils;
import app.glide.wrapper.GlideImageLoader;
import app.kefu.controller.model.KefuCardInfo;
import app.kefu.qrcode.listeners.QrDismissClickListener;
import app.kefu.qrcode.listeners.QrSaveClickListener;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlelio.library.android.ui.dialog.MstAbsDialog;
import com.renbetix.doufan.R;

public class KefuCustomQRCodeDialog extends MstAbsDialog {
    public ImageView qrImageView;
    public KefuCardInfo qrCodeData;
    public Listener listener;

    public KefuCustomQRCodeDialog(@NonNull Activity context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kefu_custom_qrcode_dialog_layout);
        TextView titleTextView = findViewById(R.id.confirm_title_text_view);
        // With no card data a null title is passed, which leaves the title view blank.
        titleTextView.setText(qrCodeData == null ? null : qrCodeData.getKefuTitle());
        qrImageView = findViewById(R.id.image_view);
        if (qrCodeData != null) {
            GlideImageLoader imageLoader = new GlideImageLoader(qrImageView);
            imageLoader.load(qrCodeData.getKefuImage());
            imageLoader.display();
        }
        TextView saveTextView = findViewById(R.id.save_text_view);
        // Both click listeners get this dialog, so they reach qrImageView and listener through its
        // public fields.
        saveTextView.setOnClickListener(new QrSaveClickListener(this));
        View closeImageView = findViewById(R.id.close_image_view);
        closeImageView.setOnClickListener(new QrDismissClickListener(this));
    }

    // Hands the shown QR code to the listener, or asks the user to wait while the image is still loading.
    public static void confirm(KefuCustomQRCodeDialog dialog){
        if (dialog.listener != null){
            // A null drawable means the image has not been loaded yet, so only a toast is shown
            // and the dialog stays open.
            if (dialog.qrImageView.getDrawable() == null){
                CommonUtils.showToast(dialog.getContext(),"正在加载图片，请稍后",Gravity.NO_GRAVITY,0,0);
            } else {
                Bitmap bitmap = CommonUtils.captureView(dialog.qrImageView);
                dialog.listener.onConfirm(dialog,bitmap);
                dialog.dismiss();
            }
        }
    }

    /**
     * Receives the dialog and the captured QR bitmap; the dialog is dismissed right after this
     * call returns.
     */
    public interface Listener {
        void onConfirm(KefuCustomQRCodeDialog dialog,Bitmap bitmap);
    }
}
