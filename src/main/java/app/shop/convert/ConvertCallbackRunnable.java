/*
 * Result handler for the mall-conversion call started by ConvertStartRunnable. On failure it shows
 * a toast with the message text in the stored activity. On success it casts the result to
 * ShareInfo and forwards it to the wrapped MstRunnable, which is ConvertOpenRunnable in that
 * chain.
 */
package app.shop.convert;

import android.app.Activity;
import android.view.Gravity;

import app.common.CommonUtils;
import app.mvp.model.MessageHolder;
import app.share.data.ShareInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;

    public class ConvertCallbackRunnable extends MstSimpleRunnable {
        public final Activity activity;
        public final MstRunnable callback;

        public ConvertCallbackRunnable(ShoppingManager host, MstRunnable callback, Activity activity) {
            super();
            this.callback = callback;
            this.activity = activity;
        }

        @Override
        public void onFailure(MessageHolder message) {
            // A null message becomes an empty string instead of being dereferenced, and the fixed
            // fallback literal goes to defaultIfEmpty with it for that case.
            String text = message == null ? "" : message.text;
            CommonUtils.showToast(this.activity, CommonUtils.defaultIfEmpty(text,
                    "\u8df3\u8f6c\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5"), Gravity.NO_GRAVITY, 0, 0);
        }

        @Override
        public void onSuccess(Object result) {
            // Any non-ShareInfo result throws ClassCastException here, while a null result passes
            // the cast and is forwarded as null.
            ShareInfo info = (ShareInfo) result;
            MstRunnable callback = this.callback;
            if (callback != null) {
                callback.onSuccess(info);
            }
        }
    }
