/*
 * Post-login step of the Meituan red-packet flow: shows the red-packet dialog, whose confirm runs
 * a ShareRequestRunnable that reads this object's manager and activity.
 */
package app.shop.convert;

import android.app.Activity;

public class CheckConvertRunnable implements Runnable {

    public final ShoppingManager manager;
    public final Activity activity;

    public CheckConvertRunnable(ShoppingManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
     public void run() {
        this.manager.showRedPacketDialog(this.activity, new ShareRequestRunnable(this));
    }
}
