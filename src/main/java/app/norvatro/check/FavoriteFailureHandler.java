/*
 * Handles the reply to a favourite request. A failure or an empty success shows a toast with the
 * server text or a fixed retry message. A non-null result goes to the callback.
 */
package app.norvatro.check;

import android.app.Activity;
import android.view.Gravity;

import app.common.CommonUtils;
import app.mvp.model.MessageHolder;
import app.norvatro.check.data.PriceCompareResult;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;
import com.lanlelio.library.java.util.Thread.ResultRunnable;

public class FavoriteFailureHandler
        extends MstSimpleRunnable {
    public final ResultRunnable callback;
    public final Activity activity;

    public FavoriteFailureHandler(CyteLioManager outer, ResultRunnable callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onFailure(MessageHolder message) {
        // A null message becomes an empty string. defaultIfEmpty then swaps it for the fixed retry
        // text, so the toast never shows blank.
        String msg = message == null ? "" : message.text;
        CommonUtils.showToast(this.activity, CommonUtils.defaultIfEmpty(msg, "收藏失败，请重试"), Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void onSuccess(Object result) {
        PriceCompareResult info = (PriceCompareResult) result;

        // A success without a body is treated like a failure and shows the fixed text. When the
        // callback is null, a valid result is dropped without notice.
        if (info == null) {
            CommonUtils.showToast(this.activity, CommonUtils.defaultIfEmpty(null, "收藏失败，请重试"), Gravity.NO_GRAVITY, 0, 0);
        } else if (this.callback != null) {
            this.callback.onResult(info);
        }
    }
}
