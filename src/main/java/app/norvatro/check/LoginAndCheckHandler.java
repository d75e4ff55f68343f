/*
 * Handles the auth-link reply. It registers an ActivityResumeListener, then tries to open the app
 * link, falling back to the web link through the route chain. When this activity comes back, that
 * listener reruns checkPddAuth with this request code. The action runs only if the status is then
 * authorised.
 */
package app.norvatro.check;

import android.app.Activity;

import app.common.CommonUtils;
import app.norvatro.check.data.AuthLinkInfo;
import app.route.RouteInterceptorRegistry;

import com.lanlelio.library.android.app.AppLifecycler;
import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;

public class LoginAndCheckHandler
        extends MstSimpleRunnable {
    public final CyteLioManager service;
    public final Activity activity;
    public final int requestCode;
    public final Runnable action;

    public LoginAndCheckHandler(CyteLioManager service, Activity activity, int requestCode, Runnable action) {
        this.service = service;
        this.activity = activity;
        this.requestCode = requestCode;
        this.action = action;
    }

    @Override
    public void onSuccess(Object result) {
        AuthLinkInfo info = (AuthLinkInfo) result;
        // Without link info, no listener is registered and nothing is opened, so the action never
        // runs on this path.
        if (info == null) {
            return;
        }

        // The listener is registered before any link opens, so the return to this activity is seen
        // even if it comes quickly.
        AppLifecycler.AppActivityListener modelListener = new ActivityResumeListener(this);
        AppLifecycler.getInstance().addActivityListener(modelListener);
        boolean openedApp = CommonUtils.openUrl(this.activity, info.getAppLink());
        // A false return from openUrl means the app link could not be opened. The web link is then
        // navigated from the same activity.
        if (!openedApp) {
            RouteInterceptorRegistry registry = RouteInterceptorRegistry.INSTANCE;
            Activity target = this.activity;
            String webLink = info.getWebLink();
            registry.chain.navigate(target, webLink);
        }
    }
}
