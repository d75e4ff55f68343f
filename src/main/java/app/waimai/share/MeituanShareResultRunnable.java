/*
 * Reports the result of MeituanShareTask the same way ElemeShareResultRunnable does: a failure
 * toasts the holder's text or a fixed message, and a success goes to
 * WaimaiSharePresenter.showShareDialog.
 */
package app.waimai.share;

import android.view.Gravity;

import app.common.CommonUtils;
import app.mvp.model.MessageHolder;
import app.share.data.ShareImageInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;

public class MeituanShareResultRunnable extends MstSimpleRunnable {
    public final MeituanShareTask task;

    public MeituanShareResultRunnable(MeituanShareTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(MessageHolder messageholder) {
        // A null holder and an empty text both lead to the fixed message.
        String errText = messageholder == null ? null : messageholder.text;
        CommonUtils.showToast(task.presenter.getActivity(), CommonUtils.defaultIfEmpty(errText, "分享失败，请重试"), Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void onSuccess(Object data) {
        ShareImageInfo shareData = (ShareImageInfo) data;
        WaimaiSharePresenter.showShareDialog(task.presenter, shareData);
    }
}
