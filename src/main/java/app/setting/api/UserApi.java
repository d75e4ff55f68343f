/*
 * Account model for the settings screen, adding one request that removes the current account.
 */
package app.setting.api;

import app.http.HttpRequest;

import android.content.Context;

import app.api.ApiRequests;
import app.setting.api.model.LogoutResult;
import app.viewmodel.AccountViewModel;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;

public class UserApi extends AccountViewModel {

    public UserApi(Context context) {
        super(context);
    }

    /**
     * 注销
     */
    public void removeAccount(MstRunnable<LogoutResult> runnable) {
        //注销
        HttpRequest request = ApiRequests.buildRequest("api/user/remove");
        // A loading indicator is requested while the removal runs, and LogoutCallback is handed
        // the caller's runnable.
        request.showLoading = true;
        startRequest(1, request, new LogoutCallback(this, runnable));
    }
}
