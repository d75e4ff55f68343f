/*
 * Typed JSON callback for AuthLinkInfo replies, built with the MstRunnable passed to the base
 * class; CyteLioManager.fetchWithCode uses it for request code 113.
 */
package app.norvatro.check;

import app.norvatro.check.data.AuthLinkInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class AuthLinkCallback extends DofanHttpJsonCallback<AuthLinkInfo> {
	public AuthLinkCallback(PddAuthApi api, MstRunnable<AuthLinkInfo> handler) {
		super(handler);
	}

	@Override
    public void onCallbackResult(AuthLinkInfo authLink) {

    }
}
