/*
 * Account view model for the order screen. It starts the tabs request and keeps the rule link that
 * OrderTabsCallback copies from the response.
 */
package app.order.tabs;

import android.content.Context;

import app.api.ApiRequests;
import app.http.HttpRequest;
import app.order.tabs.data.OrderTabsResponse;
import app.viewmodel.AccountViewModel;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;

public class OrderTabsModel extends AccountViewModel {

    public String ruleLink;

    public OrderTabsModel(Context context) {
        super(context);
    }

    /**
     * Builds an api/order/tabs request with caching off, wraps the listener in an
     * OrderTabsCallback bound to this model, and starts it with the request's hash code as the id.
     */
    public void loadTabs(MstRunnable<OrderTabsResponse> listener) {
        String path = "api/order/tabs";
        HttpRequest request = ApiRequests.buildRequest(path);
        request.cacheEnabled = false;
        OrderTabsCallback callback = new OrderTabsCallback(this, listener);
        this.startRequest(request.hashCode(), request, callback);
    }

}
