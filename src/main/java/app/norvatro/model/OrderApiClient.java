/*
 * Request helper for order endpoints: a GET order check under code 110, and a POST that submits an
 * order's ids for a red package.
 */
package app.norvatro.model;

import app.api.ApiRequests;
import app.common.CommonUtils;
import app.velrono.model.VelronoDetail;
import app.http.HttpRequest;
import app.viewmodel.RequestViewModel;

import android.content.Context;

import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class OrderApiClient extends RequestViewModel {
	public OrderApiClient(Context context)
	{
		super(context);
	}

    public void fetchOrderCheck(DofanHttpJsonCallback<VelronoDetail> handler) {
        HttpRequest params = ApiRequests.buildRequest("api/order/check");
        params.isPost = false;
        this.startRequest(110, params, handler);
    }

    public void submitRedPackage(VelronoDetail order) {
        // A null order is treated like empty ids, and the method returns without sending anything.
        String orderIds = order == null ? "" : order.getOrderIds();
        if (CommonUtils.isEmpty(orderIds)) {
            return;
        }
        // The hash of the ids string is the request code, so a submit is skipped when hasRequest
        // reports that code; different ids with the same hash are skipped as well.
        int requestCode = orderIds.hashCode();
        if (hasRequest(requestCode)) {
            return;
        }
        HttpRequest params = ApiRequests.buildRequest("api/order/red_package_submit");
        params.addParam("order_ids", (Object) orderIds);
        params.isPost = true;
        startRequest(requestCode, params, new RedPackageSubmitCallback(this));
    }
}
