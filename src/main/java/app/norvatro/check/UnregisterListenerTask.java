/*
 * Removes one listener from the AppLifecycler singleton when run. ActivityResumeListener posts it
 * to a Handler so that the listener unregisters itself after handling its activity.
 */
package app.norvatro.check;

import com.lanlelio.library.android.app.AppLifecycler;

public class UnregisterListenerTask
        implements Runnable {
    public final AppLifecycler.AppActivityListener listener;

    public UnregisterListenerTask(ActivityResumeListener parent, AppLifecycler.AppActivityListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AppLifecycler.getInstance().removeActivityListener(this.listener);
    }
}
