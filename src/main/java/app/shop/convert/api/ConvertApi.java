/*
 * Issues the two takeout conversion requests on the RequestViewModel base: convertMall returns a
 * ShareInfo tagged with the requested mall code, and convertShareMall returns a ShareImageInfo for
 * sharing.
 */
package app.shop.convert.api;

import android.content.Context;

import app.api.ApiRequests;
import app.http.HttpRequest;
import app.share.data.ShareImageInfo;
import app.share.data.ShareInfo;
import app.viewmodel.RequestViewModel;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;

public class ConvertApi extends RequestViewModel {
    public ConvertApi(Context context) {
        super(context);
    }
    public void convertMall(int mallCode, MstRunnable<ShareInfo> runnable) {
        // Each method cancels its own request id before starting a new request under that id, so a
        // repeated call of the same kind targets the earlier one first; the two kinds use
        // different ids and do not cancel each other.
        cancelRequest(113);
        HttpRequest request = ApiRequests.buildRequest("api/waimai/convert");
        // The mall code is sent as its decimal string, so 5 becomes "5".
        request.addParam("mall", String.valueOf(mallCode));
        request.cacheable = false;

        ConvertMallCallback callback = new ConvertMallCallback(ConvertApi.this, runnable, mallCode);
        startRequest(113, request, callback);
    }

    public void convertShareMall(int mallCode, MstRunnable<ShareImageInfo> runnable) {
        cancelRequest(116);
        HttpRequest request = ApiRequests.buildRequest("api/waimai/share_convert");
        request.addParam("mall", String.valueOf(mallCode));
        request.cacheable = false;

        ShareConvertCallback callback = new ShareConvertCallback(ConvertApi.this, runnable);
        startRequest(116, request, callback);
    }

}
