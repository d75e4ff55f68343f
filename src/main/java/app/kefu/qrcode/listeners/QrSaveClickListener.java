/*
 * Click handler that holds one QR code dialog and passes it to the dialog class's static confirm
 * method on every click, leaving the actual work to that method.
 */
package app.kefu.qrcode.listeners;

import android.view.View;

import com.renbetix.doufan.comp.ucenter.activities.kefu.viewer.dialog.KefuCustomQRCodeDialog;

public class QrSaveClickListener implements View.OnClickListener {

    public final KefuCustomQRCodeDialog dialog;

    public QrSaveClickListener(KefuCustomQRCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        KefuCustomQRCodeDialog.confirm(dialog);
    }

}
