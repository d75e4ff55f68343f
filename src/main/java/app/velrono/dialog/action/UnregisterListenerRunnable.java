/*
 * Removes one activity listener from AppLifecycler when run; ActivityLifecycleListener posts it
 * with itself, so it stops watching after one matching change.
 */
package app.velrono.dialog.action;

import com.lanlelio.library.android.app.AppLifecycler;

public class UnregisterListenerRunnable implements Runnable {
    public final AppLifecycler.AppActivityListener listener;

    public UnregisterListenerRunnable(ActivityLifecycleListener lifecycleListener, AppLifecycler.AppActivityListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AppLifecycler.getInstance().removeActivityListener(listener);
    }
}
