package app.norvatro.check;

import android.app.Activity;
import android.os.Handler;

import com.lanlelio.library.android.app.AppLifecycler;

/**
 * Waits for the activity that started the auth link to start again, then queries the auth status
 * again with the original request code.
 */
public class ActivityResumeListener
        implements AppLifecycler.AppActivityListener {
    public final LoginAndCheckHandler parent;

    public ActivityResumeListener(LoginAndCheckHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onActivityStateChanged(Activity activity, boolean wasInBackground) {
        // Events from other activities are ignored and do not unregister the listener.
        if (this.parent.activity != activity)
            return;
        this.parent.service.api.checkPddAuth(this.parent.requestCode, new PendingActionHandler(this));

        // one-shot listener: removed on the next message loop pass
        final ActivityResumeListener listener = this;
        // new Handler() binds to the current thread's Looper.
        new Handler().post(new UnregisterListenerTask(this, listener));
    }
}
