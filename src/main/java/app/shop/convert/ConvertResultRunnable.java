/*
 * Final step of the ads-link flow: runs after any tip dialog and asks the listener's manager to
 * open the stored ShareInfo through tryOpenTarget.
 */
package app.shop.convert;

import app.share.data.ShareInfo;

public class ConvertResultRunnable implements Runnable {

    public final ConvertResultListener listener;
    public final ShareInfo result;

    public ConvertResultRunnable(ConvertResultListener listener, ShareInfo result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        this.listener.manager.tryOpenTarget(this.listener.activity, this.result);
    }

}
