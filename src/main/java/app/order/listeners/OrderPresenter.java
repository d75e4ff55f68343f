package app.order.listeners;

import app.mvp.controller.BaseController;
import app.order.tabs.OrderTabsModel;

import com.renbetix.doufan.comp.ucenter.activities.order.MyOrderActivity;

public class OrderPresenter extends BaseController<MyOrderActivity, OrderTabsModel> {

    public OrderPresenter(MyOrderActivity view) {
        super(view, new OrderTabsModel(view));
    }

    @Override
    public void onCreate() {
        // Runs when the screen is created: the tabs and rule link are requested once.
        model.loadTabs(new OrderPresenterCallback(this));
    }

}
