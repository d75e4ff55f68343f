/*
 * Sends the VIP auth status check to api/user/vip/check_auth with the given type as auth_type, and
 * delivers a ReminderTipInfo to the runnable.
 */
package app.vip.auth;

import android.content.Context;

import app.api.ApiRequests;
import app.http.HttpRequest;
import app.cytelio.callback.FavoriteLoader;
import app.model.reminder.ReminderTipInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;

/**
 * 授权接口请求
 */
public class AuthRequest extends FavoriteLoader {

    public AuthRequest(Context context) {
        super(context);
    }

    public void checkAuthStatus(int authType, MstRunnable<ReminderTipInfo> runnable) {
        int newRequestId = 113;
        // Cancelling the fixed id first means a new check replaces any check that is still
        // pending.
        cancelRequest(newRequestId);
        HttpRequest request = ApiRequests.buildRequest("api/user/vip/check_auth");
        request.addParam("auth_type", String.valueOf(authType));
        startRequest(newRequestId, request, new AuthResultCallback(this, runnable));
    }
}
