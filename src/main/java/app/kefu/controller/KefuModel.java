/*
 * Holds the screen's request calls and the last parsed KefuInfo, which onTriggered reads.
 */
package app.kefu.controller;

import android.content.Context;

import app.api.ApiRequests;
import app.http.HttpRequest;
import app.kefu.controller.model.KefuInfo;
import app.viewmodel.AccountViewModel;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;

public class KefuModel extends AccountViewModel {

    /**
     * Stays null until an info response parses, so onTriggered has no links until then.
     */
    public KefuInfo kefuInfo; // 缓存

    public KefuModel(Context context) {
        super(context);
    }

    public void requestNewInfo(MstRunnable<KefuInfo> runnable) {
        HttpRequest request = ApiRequests.buildRequest("api/kefu/new_info");
        request.cacheEnabled = false;
        KefuNewInfoCallback callback = new KefuNewInfoCallback(this, runnable);
        // The request's hash code serves as its id, unlike the fixed ids 112 and 113 used
        // elsewhere.
        startRequest(request.hashCode(), request, callback);
    }
}
