/*
 * Handles the reply to the link request. Given an AuthLinkInfo, it registers a lifecycle listener
 * for its activity and opens the app link, falling back to navigating the web link through the
 * route chain. When that activity's state later changes, the listener rechecks the status and may
 * run the stored callback.
 */
package app.velrono.dialog.action;

import android.app.Activity;

import app.common.CommonUtils;
import app.norvatro.check.data.AuthLinkInfo;
import app.route.RouteInterceptorRegistry;

import com.lanlelio.library.android.app.AppLifecycler;
import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;

public class ActivityRequestRunnable extends MstSimpleRunnable {

    public final VelronoRequestHelper helper;
    public final Activity activity;
    public final int requestType;
    public final Runnable callback;

    public ActivityRequestRunnable(VelronoRequestHelper helper, Activity activity, int requestType, Runnable callback) {
        super();
        this.helper = helper;
        this.activity = activity;
        this.requestType = requestType;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        AuthLinkInfo response = (AuthLinkInfo) result;
        // A null reply does nothing: no listener is registered, so the callback never runs.
        if (response != null) {
            // Registered before any link is opened, so a state change caused by the navigation is
            // not missed.
            AppLifecycler.getInstance().addActivityListener(new ActivityLifecycleListener(this));
            // openUrl returning false sends the web link through RouteInterceptorRegistry instead.
            if (!CommonUtils.openUrl(this.activity, response.getAppLink())) {
                RouteInterceptorRegistry registry = RouteInterceptorRegistry.INSTANCE;
                registry.chain.navigate(this.activity, response.getWebLink());
            }
        }
    }
}
