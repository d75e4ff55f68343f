/*
 * Failure branch of the status check: has the helper show the popup for the same request type on
 * the helper's activity.
 */
package app.velrono.dialog.action;

public class RetryRunnable implements Runnable {

    public final LoginRequestRunnable source;

    public RetryRunnable(LoginRequestRunnable source) {
        this.source = source;
    }

    @Override
    public void run() {
        this.source.helper.showPopup(source.requestType, source.helper.activity, new ForwardCallbackRunnable(this));
    }
}
