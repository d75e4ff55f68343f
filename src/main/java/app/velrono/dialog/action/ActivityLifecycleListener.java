/*
 * Watches activity state changes for the request's activity, then rechecks the auth status and
 * removes itself. The request's callback runs only if the recheck reports authed.
 */
package app.velrono.dialog.action;

import android.app.Activity;
import android.os.Handler;

import com.lanlelio.library.android.app.AppLifecycler;

public class ActivityLifecycleListener implements AppLifecycler.AppActivityListener {

    public final ActivityRequestRunnable request;

    public ActivityLifecycleListener(ActivityRequestRunnable request) {
        this.request = request;
    }

    @Override
    public void onActivityStateChanged(Activity activity, boolean wasInBackground) {
        // Compared by identity, so changes in any other activity are ignored.
        if (this.request.activity == activity) {
            VelronoRequestHelper.fetchData(this.request.helper, this.request.requestType, new OnFinishRunnable(this), null);
            // Removal is posted to a Handler on the current thread's Looper, so it runs after this
            // callback has returned.
            new Handler().post(new UnregisterListenerRunnable(this, this));
        }
    }
}
