/*
 * Standalone callback with no wrapped runnable. On success it passes the ShareInfo result straight
 * to host.tryOpenTarget in the stored activity, and on failure it shows a toast in that activity.
 */
package app.shop.convert;

import android.app.Activity;
import android.view.Gravity;

import app.common.CommonUtils;
import app.mvp.model.MessageHolder;
import app.share.data.ShareInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;

    public class ConvertTaskCallback extends MstSimpleRunnable {
        public final Activity activity;
        public final ShoppingManager host;

        public ConvertTaskCallback(ShoppingManager host, Activity activity) {
            super();
            this.host = host;
            this.activity = activity;
        }

        @Override
        public void onFailure(MessageHolder message) {
            String text;
            // A null message is replaced by an empty string rather than dereferenced, and the
            // fallback literal passed to defaultIfEmpty covers that case.
            if (message == null) {
                text = "";
            } else {
                text = message.text;
            }

            CommonUtils.showToast(this.activity, CommonUtils.defaultIfEmpty(text,
                    "\u8df3\u8f6c\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5"), Gravity.NO_GRAVITY, 0, 0);
        }

        @Override
        public void onSuccess(Object result) {
            // Any non-ShareInfo result throws ClassCastException here, so the host is only called
            // with a ShareInfo or null.
            ShareInfo info = (ShareInfo) result;
            this.host.tryOpenTarget(this.activity, info);
        }
    }
