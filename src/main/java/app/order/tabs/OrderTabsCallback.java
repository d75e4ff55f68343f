/*
 * JSON callback for the order tabs request. It copies the response's rule link onto its model,
 * where OrderNumberCopyListener later reads it.
 */
package app.order.tabs;

import app.order.tabs.data.OrderTabsResponse;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class OrderTabsCallback extends DofanHttpJsonCallback<OrderTabsResponse> {

    public final OrderTabsModel model;

    public OrderTabsCallback(OrderTabsModel model, MstRunnable runnable) {
        super(runnable);
        this.model = model;
    }

    @Override
    public void onCallbackResult(OrderTabsResponse result) {
        OrderTabsResponse tabsResponse = result;
        // A response without velrono_rule_link stores null here.
        this.model.ruleLink = tabsResponse.getRuleLink();
    }

}
