/*
 * Shows a dialog with an account name and a QR code image, both taken from the info object. The
 * confirm button turns the loaded QR image into a Bitmap, hands it to the listener and closes the
 * dialog. The close button only dismisses it. Call setKefuInfo before the dialog is first shown,
 * because the views are filled only in onCreate.
 */
package com.renbetix.doufan.comp.my.activities.kefu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renbetix.doufan.R;

import toast.ToastUtils;

import bitmap.BitmapUtils;

import imageloader.ImageLoader;

import dialog.BaseDialog;

import kefu.KefuInfo;

public class MyKefuDialog extends BaseDialog {

    public ImageView qrImageView;

    public Listener listener;

    public KefuInfo kefuInfo;

    public MyKefuDialog(@NonNull Activity context) {
        super(context);
    }

    public void setKefuInfo(KefuInfo kefuInfo) {
        this.kefuInfo = kefuInfo;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_kefu_alert);

        TextView gzhTv = findViewById(R.id.gzh_text);
        // With no info the text is cleared and no image is requested, so the QR view stays without
        // a drawable.
        gzhTv.setText( this.kefuInfo == null ? null : this.kefuInfo.getGzhName());

        qrImageView = findViewById(R.id.erweima_img);
        if (this.kefuInfo != null) {
            ImageLoader.with(qrImageView).load(this.kefuInfo.getQrCodeUrl()).display();
        }

        TextView confirmBtn = findViewById(R.id.alert_button);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Does nothing when there is no listener. It refuses to continue until the image view has a
     * drawable, and dismisses only after handing the bitmap over.
     */
    public final void confirm() {
        if (this.listener == null) {
            return;
        }
        // The QR code image has not finished loading yet
        if (this.qrImageView.getDrawable() == null) {
            ToastUtils.show(getContext(), "正在加载图片，请稍后");
            return;
        }

        Bitmap bitmap = BitmapUtils.fromImageView(qrImageView);
        this.listener.onBitmapReady(this, bitmap);

        dismiss();
    }

    public interface Listener {

        /**
         * Receives this dialog and the bitmap captured from the QR image view.
         */
        void onBitmapReady(MyKefuDialog dialog, Bitmap bitmap);

    }


}
