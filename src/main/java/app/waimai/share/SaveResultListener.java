/*
 * Receives the outcome of saving a share image to the album and reports it with a centered toast.
 */
package app.waimai.share;

import app.common.CommonUtils;
import app.share.data.ShareImageInfo;

import com.renbetix.doufan.comp.common.perm.AlbumSavePermLauncher;
import com.renbetix.doufan.comp.main.activities.main.view.waimai.view.dialog.WaimaiShareDialog;

public class SaveResultListener implements AlbumSavePermLauncher.SaveListener {

    public final WaimaiSharePresenter presenter;

    public final WaimaiShareDialog dialog;

    public final ShareImageInfo shareData;

    public SaveResultListener(WaimaiSharePresenter presenter, WaimaiShareDialog dialog, ShareImageInfo shareData) {

        this.presenter = presenter;
        this.dialog = dialog;
        this.shareData = shareData;
    }

    @Override
    public void onSaved(boolean ok) {
        // On failure the dialog is left open and only a fixed message is shown.
        if (!ok) {
            CommonUtils.showCenterToast(presenter.getActivity(), "保存失败，请重试");
            return;
        }

        // On success the dialog is dismissed first, then the toast shows the share data's own
        // image toast text, or a fixed default when that is empty.
        CommonUtils.dismissDialog(dialog);
        CommonUtils.showCenterToast(presenter.getActivity(), CommonUtils.defaultIfEmpty(shareData.getShareImageToast(), "保存成功"));
    }
}
