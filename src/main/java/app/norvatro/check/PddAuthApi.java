/*
 * Request helper built on FavoriteLoader that adds the PDD auth-status check, sent to
 * api/user/pdd/check_auth under request code 113.
 */
package app.norvatro.check;

import app.api.ApiRequests;
import app.http.HttpRequest;
import app.cytelio.callback.FavoriteLoader;
import app.norvatro.check.data.PddAuthStatus;

import android.content.Context;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;

public class PddAuthApi extends FavoriteLoader {
	public PddAuthApi(Context context)
	{
		super(context);
	}

	// 开始检查拼多多授权状态
	public void checkPddAuth(int requestCode, MstRunnable<PddAuthStatus> runnable)
	{
		// Code 113 is also used by CyteLioManager.fetchWithCode, so each call cancels the
		// other's pending request.
		this.cancelRequest(113);
		HttpRequest params = ApiRequests.buildRequest("api/user/pdd/check_auth");
		// The requestCode argument is sent as the auth_type value; it is not used as the request
		// code.
		params.addParam("auth_type", String.valueOf(requestCode));
		this.startRequest(113, params, new PddAuthCallback(this, runnable));
	}
}
