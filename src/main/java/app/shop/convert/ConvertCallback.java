/*
 * Request callback for the ads-link conversion. A failure shows a toast on the activity, and a
 * success casts the result to ShareInfo and passes it to the optional listener.
 */
package app.shop.convert;

import app.common.CommonUtils;
import app.mvp.model.MessageHolder;
import app.share.data.ShareInfo;

import android.app.Activity;
import android.view.Gravity;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.lanlelio.library.java.util.Thread.ResultRunnable;

public class ConvertCallback implements MstRunnable {


    public final ResultRunnable listener;
    public final Activity activity;

    public ConvertCallback(ShoppingManager manager, ResultRunnable listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(MessageHolder result) {
        // A null holder is turned into an empty message so that defaultIfEmpty always gets a
        // string and can put the fixed retry text in its place.
        String message = (result == null) ? "" : result.text;
        message = CommonUtils.defaultIfEmpty(message, "跳转失败，请重试");
        CommonUtils.showToast(this.activity, message, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void onSuccess(Object result) {
        // Throws ClassCastException if the reply is not a ShareInfo; a null reply passes through
        // to the listener unchanged.
        ShareInfo shareInfo = (ShareInfo) result;
        if (this.listener != null) {
            this.listener.onResult(shareInfo);
        }
    }


}
