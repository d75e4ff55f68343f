/*
 * JSON callback for the account removal request. The api argument is not stored: only the runnable
 * is passed to the superclass, and the result hook here does nothing.
 */
package app.setting.api;

import app.setting.api.model.LogoutResult;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class LogoutCallback extends DofanHttpJsonCallback<LogoutResult> {

    public LogoutCallback(UserApi api, MstRunnable<LogoutResult> runnable) {
        super(runnable);
    }

    @Override
    public void onCallbackResult(LogoutResult result) {
    }
}
