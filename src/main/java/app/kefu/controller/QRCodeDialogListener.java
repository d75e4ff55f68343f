package app.kefu.controller;

import android.graphics.Bitmap;

import com.renbetix.doufan.comp.ucenter.activities.kefu.viewer.dialog.KefuCustomQRCodeDialog;

public class QRCodeDialogListener implements KefuCustomQRCodeDialog.Listener {

    public final KefuPresenter presenter;

    public QRCodeDialogListener(KefuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm(KefuCustomQRCodeDialog dialog, Bitmap bitmap) {
        // Saving goes through the album permission launcher created in the presenter's onCreate.
        // The outcome is shown as a toast.
        presenter.permLauncher.save(bitmap, new QRCodeSaveListener(this));
    }
}
