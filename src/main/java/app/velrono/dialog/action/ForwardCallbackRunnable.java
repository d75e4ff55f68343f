/*
 * Runs the callback of the LoginRequestRunnable behind the given RetryRunnable, if set; it is the
 * last step of the popup flow.
 */
package app.velrono.dialog.action;

public class ForwardCallbackRunnable implements Runnable {

    public final RetryRunnable source;

    public ForwardCallbackRunnable(RetryRunnable source) {
        this.source = source;
    }

    @Override
    public void run() {
        if (this.source.source.callback != null) {
            this.source.source.callback.run();
        }

    }
}
