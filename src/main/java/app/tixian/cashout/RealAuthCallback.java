/*
 * Callback for responses parsed into RealAuthStatus. The constructor passes only the runnable to
 * the base class, and onCallbackResult leaves the parsed status where it is.
 */
package app.tixian.cashout;

import app.tixian.cashout.model.RealAuthStatus;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class RealAuthCallback extends DofanHttpJsonCallback<RealAuthStatus> {

    public RealAuthCallback(CashoutRequester cashoutService, MstRunnable onResponseRunnable) {
        super(onResponseRunnable);
    }

    @Override
    public void onCallbackResult(RealAuthStatus result) {
    }
}
