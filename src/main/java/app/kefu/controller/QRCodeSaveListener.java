/*
 * Reports the result of saving the QR-code image as a centered toast on the presenter's activity.
 */
package app.kefu.controller;

import android.app.Activity;

import app.common.CommonUtils;

import com.renbetix.doufan.comp.common.perm.AlbumSavePermLauncher;

public class QRCodeSaveListener implements AlbumSavePermLauncher.SaveListener {

    public final QRCodeDialogListener host;

    public QRCodeSaveListener(QRCodeDialogListener host) {
        this.host = host;
    }

    @Override
    public void onSaved(boolean arg) {
        Activity activity = host.presenter.getActivity();
        // The flag picks between the success message and the retry message.
        String message = arg ? "保存成功" : "保存失败，请重试";
        CommonUtils.showCenterToast(activity, message);
    }
}
