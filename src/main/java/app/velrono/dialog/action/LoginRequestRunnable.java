/*
 * Runs once login is ensured and checks the auth status for its request type. When authed it runs
 * the callback; otherwise RetryRunnable shows the auth popup.
 */
package app.velrono.dialog.action;

public class LoginRequestRunnable implements Runnable {

    public final VelronoRequestHelper helper;

    public final int requestType;

    public final Runnable callback;

    public LoginRequestRunnable(VelronoRequestHelper helper, int requestType, Runnable callback) {
        this.helper = helper;
        this.requestType = requestType;
        this.callback = callback;
    }

    @Override
    public void run() {
        VelronoRequestHelper.fetchData(helper, requestType, new ForwardRunnable(this), new RetryRunnable(this));
    }
}
