package app.order.listeners;

import app.mvp.controller.BaseController;
import app.order.tabs.OrderTabsModel;

import com.renbetix.doufan.comp.ucenter.activities.order.MyOrderActivity;

public class OrderPresenter extends BaseController<MyOrderActivity, OrderTabsModel> {

    public OrderPresenter(MyOrderActivity view) {
        super(view, new OrderTabsModel(view));
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the tabs and rule link are requested again each time the screen
        // comes back.
        model.loadTabs(new OrderPresenterCallback(this));
    }

}
