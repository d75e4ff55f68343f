package app.vip.auth;

import android.app.Activity;
import android.os.Handler;

import com.lanlelio.library.android.app.AppLifecycler;

public class ActivityResumeListener implements AppLifecycler.AppActivityListener {

    public final VipAuthManager owner;
    public final Activity activity;
    public final int requestCode;
    //授权成功的回调
    public final Runnable runnable;

    public ActivityResumeListener(VipAuthManager vipAuthManager, Activity activity, int requestCode, Runnable runnable) {
        this.owner = vipAuthManager;
        this.activity = activity;
        this.requestCode = requestCode;
        this.runnable = runnable;
    }

    @Override
    public void onActivityStateChanged(Activity act, boolean wasInBackground) {
        // Only the activity that opened the auth link triggers a recheck.
        if (this.activity != act) {
            return;
        }
        // The flag is not checked: the activity starting again after the app was in the background
        // and after another screen of the app closed both trigger the recheck. The listener is
        // removed later through a posted task.
        VipAuthManager.getRequest(owner, this.activity).checkAuthStatus(requestCode, new AuthFailCallback(this));
        Handler handler = new Handler();
        handler.post(new RemoveListenerTask(this, this));
    }
}
