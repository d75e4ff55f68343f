/*
 * Handles a successful card response by showing a cancelable QR-code dialog for the card.
 */
package app.kefu.controller;

import app.kefu.controller.model.KefuCardInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;
import com.renbetix.doufan.comp.ucenter.activities.kefu.viewer.dialog.KefuCustomQRCodeDialog;

public class KefuQRCodeRunnable extends MstSimpleRunnable {

    public final KefuPresenter presenter;

    public KefuQRCodeRunnable(KefuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        final KefuCardInfo qrCodeData = (KefuCardInfo) data;
        // Skips the dialog when the presenter reports that its view is no longer running.
        if (!presenter.isViewRunning()) {
            return;
        }
        // A null card gives no dialog and no message.
        if (qrCodeData == null) {
            return;
        }
        KefuCustomQRCodeDialog dialog = new KefuCustomQRCodeDialog(presenter.view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.qrCodeData = qrCodeData;
        // Confirm in the dialog saves the bitmap through the presenter's permission launcher.
        dialog.listener = new QRCodeDialogListener(presenter);
        dialog.show();
    }
}
