/*
 * Issues the cash-out info request through AccountViewModel's request handling. The latest parsed
 * CashoutInfo is kept in a public field, which CashoutInfoCallback fills when a response arrives.
 */
package app.tixian.cashout;

import android.content.Context;

import app.http.HttpRequest;
import app.api.ApiRequests;
import app.viewmodel.AccountViewModel;
import app.tixian.cashout.model.CashoutInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;

public class CashoutRequester extends AccountViewModel {
    /**
     * Null until CashoutInfoCallback writes a result; a new response overwrites it.
     */
    public CashoutInfo cashoutInfo;

    public CashoutRequester(Context context) {
        super(context);
    }

    public void requestCashoutInfo(MstRunnable<CashoutInfo> onResponseRunnable) {
        HttpRequest request = ApiRequests.buildRequest("api/accounts/cashout_info");
        request.cacheable = false;
        CashoutInfoCallback cb = new CashoutInfoCallback(this, onResponseRunnable);
        // The request's own hash code serves as its id for startRequest.
        startRequest(request.hashCode(), request, cb);
    }

    public boolean isRealAuthCheckRunning() {
        // True while the base class holds a request under the fixed id 110.
        return hasRequest(110);
    }
}
