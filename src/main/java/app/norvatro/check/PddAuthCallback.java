/*
 * Typed JSON callback for PddAuthStatus replies, created with the caller's MstRunnable by
 * PddAuthApi.checkPddAuth for request code 113.
 */
package app.norvatro.check;

import app.norvatro.check.data.PddAuthStatus;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class PddAuthCallback extends DofanHttpJsonCallback<PddAuthStatus> {
	public PddAuthCallback(PddAuthApi api, MstRunnable<PddAuthStatus> handler) {
		super(handler);
	}

	@Override
    public void onCallbackResult(PddAuthStatus authStatus) {

    }
}
