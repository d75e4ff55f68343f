/*
 * Click handler that holds one QR code dialog and dismisses that dialog every time the bound view
 * is clicked.
 */
package app.kefu.qrcode.listeners;

import android.view.View;

import com.renbetix.doufan.comp.ucenter.activities.kefu.viewer.dialog.KefuCustomQRCodeDialog;

public class QrDismissClickListener implements View.OnClickListener {

    public final KefuCustomQRCodeDialog dialog;

    public QrDismissClickListener(KefuCustomQRCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }

}
