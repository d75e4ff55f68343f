/*
 * Runs the login request's callback when present; fetchData uses it as the branch taken for an
 * authed status.
 */
package app.velrono.dialog.action;

public class ForwardRunnable implements Runnable {

    public final LoginRequestRunnable source;

    public ForwardRunnable(LoginRequestRunnable source) {
        this.source = source;
    }

    @Override
    public void run() {
        if (this.source.callback != null) {
            this.source.callback.run();
        }
    }
}
