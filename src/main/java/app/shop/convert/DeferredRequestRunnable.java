/*
 * Delays a convertShareMall call for ShareType.ELEME until run. Nothing is sent at construction,
 * and each run issues a new call with the same stored callback.
 */
package app.shop.convert;

import app.model.ShareType;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;

public class DeferredRequestRunnable implements Runnable {
    public final ShoppingManager host;
    public final MstSimpleRunnable callback;

    public DeferredRequestRunnable(ShoppingManager host, MstSimpleRunnable callback) {
        super();
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.host.api.convertShareMall(ShareType.ELEME, this.callback);
    }
}
