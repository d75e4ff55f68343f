/*
 * Runs the original request's callback, reached through the lifecycle listener and its request,
 * when one was given; it is the authed branch of the recheck.
 */
package app.velrono.dialog.action;

public class OnFinishRunnable implements Runnable {

    public final ActivityLifecycleListener source;

    public OnFinishRunnable(ActivityLifecycleListener source) {
        this.source = source;
    }

    @Override
    public void run() {
        if (this.source.request.callback != null) {
            this.source.request.callback.run();
        }
    }
}
