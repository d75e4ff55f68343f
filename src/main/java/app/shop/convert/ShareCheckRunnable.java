/*
 * Entry of the share chain, parallel to ConvertPrecheckRunnable. It holds the host, activity and
 * goods, and when run it hands a new ShareTaskRunnable to host.checkAndRun.
 */
package app.shop.convert;

import android.app.Activity;

import app.common.CommonUtils;
import app.model.goods.GoodsItem;

public class ShareCheckRunnable implements Runnable {
    public final ShoppingManager host;

    public final Activity activity;
    public final GoodsItem goods;

    public ShareCheckRunnable(ShoppingManager host, Activity activity, GoodsItem goods) {
        super();
        this.host = host;
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    public void run() {
        // A destroyed activity ends the chain before any check or request starts.
        if (CommonUtils.isActivityDestroyed(this.activity)) {
            return;
        }
        this.host.checkAndRun(this.activity, this.goods, new ShareTaskRunnable(this));
    }
}
