/*
 * Unregisters the stored listener from AppLifecycler. It is posted to a handler, so the removal
 * happens after the listener callback that posted it returns.
 */
package app.vip.auth;

import com.lanlelio.library.android.app.AppLifecycler;

public class RemoveListenerTask implements Runnable {

    public final AppLifecycler.AppActivityListener mListener;

    public RemoveListenerTask(ActivityResumeListener owner, AppLifecycler.AppActivityListener listener) {
        this.mListener = listener;
    }

    @Override
    public void run() {
        AppLifecycler.getInstance().removeActivityListener(mListener);
    }
}
