/*
 * Reports the result of ElemeShareTask: a failure shows the holder's text as a toast, or a fixed
 * message when that text is empty, and a success opens the share dialog.
 */
package app.waimai.share;

import android.view.Gravity;

import app.common.CommonUtils;
import app.mvp.model.MessageHolder;
import app.share.data.ShareImageInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;

public class ElemeShareResultRunnable extends MstSimpleRunnable {
    public final ElemeShareTask task;

    public ElemeShareResultRunnable(ElemeShareTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(MessageHolder messageholder) {
        String errText = messageholder == null ? null : messageholder.text;
        CommonUtils.showToast(task.presenter.getActivity(), CommonUtils.defaultIfEmpty(errText, "分享失败，请重试"), Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void onSuccess(Object data) {
        // Same outcome handling as MeituanShareResultRunnable; the data is shown in a share dialog.
        ShareImageInfo shareData = (ShareImageInfo) data;
        // A value of another type fails the cast with ClassCastException; null passes the cast and
        // showShareDialog drops it.
        WaimaiSharePresenter.showShareDialog(task.presenter, shareData);
    }
}
