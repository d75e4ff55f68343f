/*
 * Handles the share request's outcome. A failure shows a toast with the message, or a fixed
 * fallback, in the stored activity. A success casts the result to FenteTiaStruct and opens
 * FenteTiaActivity with it.
 */
package app.shop.convert;

import android.app.Activity;
import android.view.Gravity;

import app.common.CommonUtils;
import app.mvp.model.MessageHolder;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;
import com.renbetix.doufan.comp.buy.activities.share.FenteTiaActivity;
import com.renbetix.doufan.comp.buy.manager.model.domain.FenteTiaStruct;

public class ShareResultRunnable extends MstSimpleRunnable {
    public final Activity activity;

    public ShareResultRunnable(ShoppingManager host, Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(MessageHolder message) {
        String text = message == null ? "" : message.text;
        CommonUtils.showToast(this.activity, CommonUtils.defaultIfEmpty(text,
                "\u8df3\u8f6c\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5"), Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void onSuccess(Object result) {
        FenteTiaStruct struct = (FenteTiaStruct) result;
        // Checked again at result time because the activity may have been destroyed after
        // ShareCheckRunnable's own check passed.
        if (!CommonUtils.isActivityDestroyed(this.activity)) {
            FenteTiaActivity.start(this.activity, struct);
        }
    }
}
