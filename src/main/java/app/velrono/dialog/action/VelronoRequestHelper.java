/*
 * Drives the auth check for one activity. start ensures login, then checks the status. If not
 * authed, it requests the auth links and opens them, and checks again once the activity's state
 * changes. Status and link requests share id 113 on this helper's single client, so starting
 * either cancels any pending one.
 */
package app.velrono.dialog.action;

import android.app.Activity;

import app.common.CommonUtils;
import app.waimai.home.RequestKeyFactory;

import com.renbetix.doufan.application.DofanApp;

public class VelronoRequestHelper {
    public Activity activity;
    public VelronoRequestClient client;

    public VelronoRequestHelper(Activity activity) {
        this.activity = activity;
        this.client = new VelronoRequestClient(activity);
    }

    public void start(Runnable callback) {
        // Login is ensured first; LoginRequestRunnable then carries request type 1 unchanged into
        // fetchData and, on failure, into showPopup.
        DofanApp.getConfigHelper().ensureLogin(this.activity, new LoginRequestRunnable(this, 1, callback));
    }

    public static void fetchData(VelronoRequestHelper helper, int requestType, Runnable onSuccess, Runnable onFailure) {
        VelronoRequestClient client = helper.client;
        ConditionalRunnable callback = new ConditionalRunnable(helper, onSuccess, onFailure);
        // Cancelling first keeps at most one request with id 113 in flight on this client.
        client.cancelRequest(113);
        client.startRequest(113, RequestKeyFactory.createFetchKey(requestType), new VelronoCheckJsonCallback(client, callback));
    }

    public final void showPopup(int requestType, Activity activity, Runnable callback) {
        // A destroyed activity ends the flow silently: no request is sent and the callback never
        // runs.
        if (CommonUtils.isActivityDestroyed(activity)) {
            return;
        }
        VelronoRequestClient client = this.client;
        ActivityRequestRunnable request = new ActivityRequestRunnable(this, activity, requestType, callback);
        client.cancelRequest(113);
        client.startRequest(113, RequestKeyFactory.createRequest(requestType), new VelronoDetailJsonCallback(client, request));
    }

}
