/*
 * Relays the tabs request's progress to MyOrderActivity. onStart shows loading, onFailure shows
 * the failed state, and onSuccess binds the OrderTabsResponse to the tabs before showing the
 * content.
 */
package app.order.listeners;

import app.mvp.model.MessageHolder;
import app.order.tabs.data.OrderTabsResponse;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;

public class OrderPresenterCallback implements MstRunnable {

    public final OrderPresenter presenter;

    public OrderPresenterCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        OrderTabsResponse tabsResponse = (OrderTabsResponse) response;
        // Binding runs before showContent, so the content appears with its tabs already set.
        this.presenter.getView().bindOrderTabs(tabsResponse);
        this.presenter.getView().showContent();
    }

    @Override
    public void onStart() {
        this.presenter.getView().showLoading();
    }

    @Override
    public void onFailure(MessageHolder message) {
        this.presenter.getView().showFailed();
    }

}
