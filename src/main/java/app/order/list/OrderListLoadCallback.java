/*
 * Reports one order-list page request back to the presenter's view. onStart begins loading and,
 * for page 1 only, shows the screen-wide loading state. onSuccess replaces the list on page 1 or
 * appends on later pages, and onFailure shows the failed state on page 1 or stops the list's
 * loading on later pages. The page number fixed at construction picks every branch.
 */
package app.order.list;

import app.mvp.model.MessageHolder;
import app.order.model.OrderList;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;

import java.util.List;

public class OrderListLoadCallback implements MstRunnable {

    public final OrderListPresenter presenter;
    /**
     * Page this callback was made for; 1 is the first load and the only one that switches
     * whole-screen states.
     */
    public final int page;

    public OrderListLoadCallback(OrderListPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onSuccess(Object response) {
        OrderList result = (OrderList) response;
        // A null response gives null items, which are still passed on to setData or append.
        List<Object> items = (result == null) ? null : result.getDisplayItems();

        this.presenter.getView().getListViewer().finishLoading();
        // page 1 replaces the list, later pages are appended
        if (this.page == 1) {
            this.presenter.getView().getListViewer().setData(items);
            this.presenter.getView().switchContentState();
        } else {
            this.presenter.getView().getListViewer().append(items);
        }
    }

    @Override
    public void onStart() {
        this.presenter.getView().getListViewer().startLoading();
        if (this.page == 1) {
            this.presenter.getView().switchLoadingState();
        }
    }

    @Override
    public void onFailure(MessageHolder message) {
        this.presenter.getView().getListViewer().finishLoading();
        if (this.page == 1) {
            this.presenter.getView().switchFailedState();
        } else {
            // A later page failing leaves the rows already shown in place and only stops the
            // list's own loading.
            this.presenter.getView().getListViewer().stopLoading();
        }
    }

}
