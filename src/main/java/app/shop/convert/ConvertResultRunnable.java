package app.shop.convert;

import app.share.data.ShareInfo;

/**
 * Final step after the prompt: opens the converted target through the manager held by the
 * listener.
 */
public class ConvertResultRunnable implements Runnable {

    public final ConvertResultListener manager;
    public final ShareInfo result;

    public ConvertResultRunnable(ConvertResultListener manager, ShareInfo result) {
        this.manager = manager;
        this.result = result;
    }

    @Override
    public void run() {
        this.manager.manager.tryOpenTarget(this.manager.activity, this.result);
    }

}
