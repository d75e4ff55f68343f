package app.shop.convert;

import app.model.ShareType;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;

/**
 * Runs after login; requests the share image for ShareType.MEITUAN and delivers it to runnable.
 */
public class MeituanShareConvertRunnable implements Runnable {

    public final ShoppingManager manager;
    public final MstSimpleRunnable runnable;

    public MeituanShareConvertRunnable(ShoppingManager manager, MstSimpleRunnable runnable) {
        this.manager = manager;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        this.manager.api.convertShareMall(ShareType.MEITUAN, this.runnable);
    }
}
