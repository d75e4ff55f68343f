/*
 * Handles the server reply to the requestSrids call made by AuthListener, the last step of the
 * authorization chain. Success runs the follow-up if one was given. Failure shows the response
 * body as a toast, or a default retry message when the body is empty.
 */
package app.dorriro.auth;

import android.app.Activity;
import android.view.Gravity;

import app.common.CommonUtils;
import app.http.result.HttpResult;
import app.user.data.model.EmptyBean;

import com.renbetix.doufan.comp.common.dorriro.DorriroManager;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class AuthResultCallback extends DofanHttpJsonCallback<EmptyBean> {
    public final Activity activity;
    public final Runnable runnable;

    /**
     * The manager argument is not kept; only the follow-up and the activity for the toast are.
     */
    public AuthResultCallback(AuthManager authManager, Runnable runnable, Activity activity) {
        this.runnable = runnable;
        this.activity = activity;
    }

    @Override // com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback
    public void onError(HttpResult httpResult) {
        super.onError(httpResult);
        CommonUtils.showToast(this.activity, CommonUtils.defaultIfEmpty(httpResult.body, "授权失败，请重试"), Gravity.NO_GRAVITY, 0, 0);
        // Only response code 10002 also ends the Dorriro session; other error codes leave it in
        // place.
        if (httpResult.code == 10002) {
            DorriroManager.getInstance().logout();
        }
    }

    @Override // com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback
    public void onCallbackResult(EmptyBean emptyBean) {
        Runnable runnable = this.runnable;
        if (runnable != null) {
            runnable.run();
        }
    }
}
