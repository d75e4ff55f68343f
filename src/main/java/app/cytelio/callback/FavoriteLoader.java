/*
 * Request view model that loads favorite pop info for a product. It cancels any request with the
 * same derived id before starting a new one, so a newer call replaces an older one.
 */
package app.cytelio.callback;

import android.content.Context;

import app.api.ApiRequests;
import app.model.goods.GoodsItem;
import app.viewmodel.RequestViewModel;
import app.velrono.model.PopInfo;
import app.http.HttpRequest;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;

public class FavoriteLoader extends RequestViewModel {

    public FavoriteLoader(Context context) {
        super(context);
    }

    public void loadPopInfo(String reqKey, boolean cacheable, GoodsItem goods, MstRunnable<PopInfo> callback) {
        String fid = goods == null ? "" : goods.getCompareFid();

        // Without caching, the id depends only on the key, so every goods shares one slot. With
        // caching, it is (reqKey + fid).hashCode(), for example key "k" and fid "12" give
        // "k12".hashCode(), so only a request for the same goods is cancelled.
        int requestType = (reqKey == null ? "" : reqKey).hashCode();
        if (cacheable) {
            requestType = (reqKey + fid).hashCode();
        }

        cancelRequest(requestType);

        HttpRequest request = ApiRequests.buildRequest("api/favorites/pop");
        request.cacheable = false;
        request.addParam("fid", fid);

        startRequest(requestType, request, new PopupCallback(this, callback));
    }

}
