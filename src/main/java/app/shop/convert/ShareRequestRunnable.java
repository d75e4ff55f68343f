package app.shop.convert;

import app.model.ShareType;

/**
 * Runs when the red packet dialog is confirmed; converts the ShareType.MEITUAN mall link.
 */
public class ShareRequestRunnable implements Runnable {

    public final CheckConvertRunnable runnable;

    public ShareRequestRunnable(CheckConvertRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        this.runnable.manager.api.convertMall(ShareType.MEITUAN, new ConvertTaskCallback(this.runnable.manager, this.runnable.activity));
    }

}
