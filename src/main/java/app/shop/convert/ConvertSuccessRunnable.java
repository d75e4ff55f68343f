/*
 * Final step of the goods-convert chain. It walks back from ConvertResultCallback through
 * ConvertGoodsRunnable to ConvertPrecheckRunnable for the host and activity, then calls
 * host.tryOpenTarget with the stored ShareInfo.
 */
package app.shop.convert;

import app.share.data.ShareInfo;

    public class ConvertSuccessRunnable implements Runnable {
        public final ConvertResultCallback outer;
        public final ShareInfo result;

        public ConvertSuccessRunnable(ConvertResultCallback outer, ShareInfo result) {
            super();
            this.outer = outer;
            this.result = result;
        }

        @Override
        public void run() {
            ConvertPrecheckRunnable precheck = this.outer.holder.runner;
            precheck.host.tryOpenTarget(precheck.activity, this.result);
        }
    }
