/*
 * Entry of the goods-convert chain. It holds the host, activity and goods that the later steps
 * read back through it, and when run it hands a new ConvertGoodsRunnable to host.checkAndRun.
 */
package app.shop.convert;

import android.app.Activity;

import app.common.CommonUtils;
import app.model.goods.GoodsItem;

public class ConvertPrecheckRunnable implements Runnable {
    public final ShoppingManager host;

    public final Activity activity;
    public final GoodsItem goods;

    public ConvertPrecheckRunnable(ShoppingManager host, Activity activity, GoodsItem goods) {
        super();
        this.host = host;
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    public void run() {
        // A destroyed activity stops the chain here, before checkAndRun is called or any request
        // is built.
        if (CommonUtils.isActivityDestroyed(this.activity)) {
            return;
        }
        this.host.checkAndRun(this.activity, this.goods, new ConvertGoodsRunnable(this));
    }
}
