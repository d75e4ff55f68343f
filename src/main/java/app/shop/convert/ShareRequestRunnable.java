package app.shop.convert;

import app.model.ShareType;

/**
 * Runs when the red packet dialog is confirmed; converts the ShareType.f mall link.
 */
public class ShareRequestRunnable implements Runnable {

    public final CheckConvertRunnable runnable;

    public ShareRequestRunnable(CheckConvertRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        this.runnable.manager.api.convertMall(ShareType.f, new ConvertTaskCallback(this.runnable.manager, this.runnable.activity));
    }

}
