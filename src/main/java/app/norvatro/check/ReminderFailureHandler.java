/*
 * Handles the reply to a reminder-timer reset. A failure or an empty success shows a toast with
 * the server text or a fixed retry message. A non-null result goes to the callback.
 */
package app.norvatro.check;

import android.app.Activity;
import android.view.Gravity;

import app.common.CommonUtils;
import app.mvp.model.MessageHolder;
import app.norvatro.check.data.PriceCompareResult;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;
import com.lanlelio.library.java.util.Thread.ResultRunnable;

public class ReminderFailureHandler
        extends MstSimpleRunnable {
    public final ResultRunnable callback;
    public final Activity activity;

    public ReminderFailureHandler(CyteLioManager outer, ResultRunnable callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onFailure(MessageHolder message) {
        // A null message becomes an empty string, which defaultIfEmpty replaces with the fixed
        // retry text.
        String msg = message == null ? "" : message.text;
        CommonUtils.showToast(this.activity, CommonUtils.defaultIfEmpty(msg, "重计时失败，请重试"), Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void onSuccess(Object result) {
        PriceCompareResult info = (PriceCompareResult) result;
        // A success without a body shows the same fixed text as a failure. With no callback, a
        // valid result is silently dropped.
        if (info == null) {
            CommonUtils.showToast(this.activity, CommonUtils.defaultIfEmpty(null, "重计时失败，请重试"), Gravity.NO_GRAVITY, 0, 0);
        } else if (this.callback != null) {
            this.callback.onResult(info);
        }
    }
}
