/*
 * Click handler that navigates to the rule link held by the order screen's OrderTabsModel. It
 * reaches that model through the activity's view controller, cast to OrderPresenter.
 */
package app.order.listeners;

import android.app.Activity;
import android.view.View;

import app.order.tabs.OrderTabsModel;
import app.route.RouteInterceptorRegistry;

import com.renbetix.doufan.comp.ucenter.activities.order.MyOrderActivity;

public class OrderNumberCopyListener implements View.OnClickListener {

    public final MyOrderActivity activity;

    public OrderNumberCopyListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OrderPresenter presenter = (OrderPresenter) MyOrderActivity.getViewController(this.activity);
        Activity runningActivity = presenter.getActivity();
        OrderTabsModel model = presenter.model;
        // ruleLink stays null until OrderTabsCallback has stored it from the tabs response, so a
        // click before that passes null to navigate.
        String ruleLink = model.ruleLink;
        RouteInterceptorRegistry.INSTANCE.chain.navigate(runningActivity, ruleLink);
    }

}
