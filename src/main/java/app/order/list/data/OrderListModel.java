/*
 * Request view model for one order tab; it holds the tab whose id loadPage sends as tab_id.
 */
package app.order.list.data;

import android.content.Context;

import app.order.tabs.data.OrderTab;
import app.viewmodel.RequestViewModel;

public class OrderListModel extends RequestViewModel {

    public OrderTab tab;

    public OrderListModel(Context context, OrderTab tab) {
        super(context);
        this.tab = tab;
    }

}
