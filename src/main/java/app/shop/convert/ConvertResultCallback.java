/*
 * Receives the converted ShareInfo for a ConvertGoodsRunnable. It passes that ShareInfo, with the
 * precheck's host and activity, to ShoppingManager.handleResult, together with a
 * ConvertSuccessRunnable that carries the same info.
 */
package app.shop.convert;

import app.share.data.ShareInfo;

import com.lanlelio.library.java.util.Thread.ResultRunnable;

    public class ConvertResultCallback implements ResultRunnable {
        public final ConvertGoodsRunnable holder;

        public ConvertResultCallback(ConvertGoodsRunnable holder) {
            super();
            this.holder = holder;
        }

        @Override
        public void onResult(Object result) {
            ShareInfo info = (ShareInfo) result;
            ConvertPrecheckRunnable precheck = this.holder.runner;
            ShoppingManager.handleResult(precheck.host, precheck.activity, info, new ConvertSuccessRunnable(this, info));
        }
    }
