/*
 * Drives one tab's order list. onCreate makes this presenter the list's load-more listener and
 * loads page 1. onLoadMore loads whatever page the list viewer reports as next. loadPage builds a
 * 20-per-page request for the tab and hands it to the model with an OrderListLoadCallback that
 * updates the view. handleResult turns a tapped recycler item into an action, chosen by the type
 * of its data and by its position value.
 */
package app.order.list;

import android.view.Gravity;

import app.api.ApiRequests;
import app.common.CommonUtils;
import app.http.HttpRequest;
import app.mvp.controller.BaseController;
import app.model.image.ImageInfo;
import app.order.list.data.OrderListCallback;
import app.order.list.data.OrderListModel;
import app.order.model.OrderItem;
import app.order.tabs.data.OrderTab;
import app.cytelio.CyteLioManager;
import app.recycler.item.RecyclerItem;
import app.route.RouteInterceptorRegistry;

import com.renbetix.doufan.comp.common.ui.DofanListing;
import com.renbetix.doufan.comp.ucenter.activities.order.pager.view.MyOrderListFragment;

public class OrderListPresenter extends BaseController<MyOrderListFragment, OrderListModel> implements DofanListing.Listener {

    public OrderListPresenter(MyOrderListFragment view, OrderTab tab) {
        super(view, new OrderListModel(view.getActivity(), tab));
    }

    @Override
    public void onCreate() {
        // Registered when the view is created so load-more requests reach this presenter; page 1
        // is then loaded.
        this.view.getListViewer().listener = this;
        this.view.getListViewer().finishLoading();
        this.loadPage(1);
    }

    /**
     * A null item or data of any other type does nothing. ImageInfo data always navigates to its
     * link. OrderItem data branches on item.position, used here as an action selector: 1 to 4 each
     * pick one action and any other value does nothing.
     */
    public void handleResult(RecyclerItem item) {
        Object data = (item == null) ? null : item.data;
        if (data instanceof ImageInfo) {
            ImageInfo image = (ImageInfo) data;
            String url = image.getLink();
            RouteInterceptorRegistry.INSTANCE.chain.navigate(this.getActivity(), url);
        } else if (data instanceof OrderItem) {
            OrderItem order = (OrderItem) data;

            // Action 1 navigates only when getExcepsLink gives a non-empty string; otherwise the
            // tap is ignored.
            if (item.position == 1) {
                if (!CommonUtils.isEmpty(order.getExcepsLink())) {
                    String url = order.getExcepsLink();
                    RouteInterceptorRegistry.INSTANCE.chain.navigate(this.getActivity(), url);
                }
            } else if (item.position == 2) { // 订单号复制
                CommonUtils.copyToClipboard(this.getActivity(), order.getOrderNo());
                String message = "订单号已复制";
                CommonUtils.showToast(this.getActivity(), message, Gravity.NO_GRAVITY, 0, 0);
            } else if (item.position == 3) {
                String url = order.getClickConfirmReceipt();
                RouteInterceptorRegistry.INSTANCE.chain.navigate(this.getActivity(), url);
            } else if (item.position == 4) {
                CyteLioManager manager = CyteLioManager.getInstance();
                String orderId = order.getOrderId();
                manager.dismissAll();
                manager.notifyCheckText(orderId);
            }

        }
    }

    /**
     * reTry is not read, so a retry and a normal scroll both load the viewer's next page, and the
     * method always returns true.
     */
    @Override
    public boolean onLoadMore(boolean reTry) {
        int next = this.view.getListViewer().getNextPage();
        this.loadPage(next);
        return true;
    }

    public final void loadPage(int page) {
        OrderListModel theModel = this.model;
        // Loading starts before the request and lasts until its result calls finishLoading.
        this.view.getListViewer().startLoading();
        OrderListLoadCallback callback = new OrderListLoadCallback(this, page);
        OrderTab tab = theModel.tab;
        // A null tab sends tab_id 0.
        int tabId = tab == null ? 0 : tab.getId();
        // Page size is fixed at 20 for every page, and the page number comes from the caller.
        HttpRequest request = ApiRequests.buildPagedRequest("api/order/list", page, 20);
        request.addParam("tab_id", String.valueOf(tabId));
        // Caching is off, as for the tabs request, so each page load asks for fresh orders.
        request.cacheEnabled = false;
        OrderListCallback requestCallback = new OrderListCallback(theModel, callback);
        // The request's own hash code is passed as the id for this request.
        theModel.startRequest(request.hashCode(), request, requestCallback);
    }

}
