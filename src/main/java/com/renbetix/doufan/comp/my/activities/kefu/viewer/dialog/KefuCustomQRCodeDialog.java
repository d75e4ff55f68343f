/*
 * Shows a dialog with a title, a QR image loaded from the URL in qrCodeInfo, and confirm and close
 * controls. qrCodeInfo is read only in onCreate, so it must be assigned before the dialog is first
 * shown. Confirming goes through the static confirm method, which hands the image's bitmap to the
 * listener and dismisses the dialog, but only once the image has loaded.
 */
package com.renbetix.doufan.comp.my.activities.kefu.viewer.dialog;

import app.common.util.ViewUtils;
import app.library.android.ui.image.loader.ImageLoader;
import app.library.android.ui.view.dialog.BaseDialog;
import app.shop.core.comp.my.activities.kefu.data.model.QRCodeInfo;
import app.shop.core.comp.my.activities.kefu.viewer.dialog.CloseListener;
import app.shop.core.comp.my.activities.kefu.viewer.dialog.ConfirmListener;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class KefuCustomQRCodeDialog extends BaseDialog
{
    public QRCodeInfo qrCodeInfo;
    
    public ImageView qrImageView;
    
    // listener
    public Listener listener;
    
    public interface Listener {
        void onQRCodeReady(KefuCustomQRCodeDialog dialog, Bitmap bitmap);
    }
    
    public KefuCustomQRCodeDialog(@NonNull Activity activity)
    {
        super(activity);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2131427385);
        
        TextView title = findViewById(2131230998);
        // With null qrCodeInfo, the title gets null text and no load starts, so the image stays
        // empty and confirm keeps showing the wait toast.
        title.setText(qrCodeInfo == null ? null : qrCodeInfo.getTitle());
        qrImageView = findViewById(2131230947);
        if(qrCodeInfo != null) {
            ImageLoader loader = new ImageLoader(qrImageView);
            loader.setUrl(qrCodeInfo.getUrl());
            loader.load();
        }
        
        TextView operation1 = findViewById(2131230808);
        operation1.setOnClickListener(new ConfirmListener(this));
        
        View operation2 = findViewById(2131230885);
        operation2.setOnClickListener(new CloseListener(this));
        
    }
    
    /**
     * Without a listener, confirm does nothing and the dialog stays open.
     */
    public static void confirm(KefuCustomQRCodeDialog dialog) {
        if(dialog.listener == null) {
            return ;
        }
        
        // A null drawable means the image has not loaded yet, so a wait toast is shown and the
        // dialog stays open for another try.
        if(dialog.qrImageView.getDrawable() == null) {
            ViewUtils.toast(dialog.getContext(), "正在加载图片，请稍后");
        }
        else {
            // The bitmap is taken from the image view as it is displayed now, not fetched again
            // from the URL.
            Bitmap bitmap = ViewUtils.getBitmap(dialog.qrImageView);
            dialog.listener.onQRCodeReady(dialog, bitmap);
            
            dialog.dismiss();
        }
    }
}
