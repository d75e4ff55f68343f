/*
 * Adapts MstSimpleRunnable callbacks for the goods-convert request. A failure shows a toast in the
 * stored activity. A success casts the result to ShareInfo and passes it to a ResultRunnable,
 * which ConvertGoodsRunnable sets to a ConvertResultCallback.
 */
package app.shop.convert;

import android.app.Activity;
import android.view.Gravity;

import app.common.CommonUtils;
import app.mvp.model.MessageHolder;
import app.share.data.ShareInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;
import com.lanlelio.library.java.util.Thread.ResultRunnable;

    public class ConvertResultCallbackRunnable extends MstSimpleRunnable {
        public final ResultRunnable callback;
        public final Activity activity;

        public ConvertResultCallbackRunnable(ShoppingManager host, ResultRunnable resultCallback, Activity activity) {
            super();
            this.callback = resultCallback;
            this.activity = activity;
        }

        @Override
        public void onFailure(MessageHolder message) {
            // A null message yields empty text, and the fallback literal passed to defaultIfEmpty
            // covers that case.
            String text = message == null ? "" : message.text;
            CommonUtils.showToast(this.activity, CommonUtils.defaultIfEmpty(text,
                    "\u8df3\u8f6c\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5"), Gravity.NO_GRAVITY, 0, 0);
        }

        @Override
        public void onSuccess(Object result) {
            // A non-ShareInfo result throws ClassCastException, while null passes through.
            ShareInfo info = (ShareInfo) result;
            ResultRunnable callback = this.callback;
            // With a null callback the result is dropped with no toast or error.
            if (callback != null) {
                callback.onResult(info);
            }
        }
    }
