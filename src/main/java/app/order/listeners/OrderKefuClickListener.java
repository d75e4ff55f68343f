/*
 * Click handler that opens KefuActivity from the order screen. It looks up the activity's host
 * controller, casts it to OrderPresenter, and starts the new activity through
 * CommonUtils.startActivitySafe, using that controller's activity as the context.
 */
package app.order.listeners;

import app.common.CommonUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renbetix.doufan.comp.ucenter.activities.kefu.KefuActivity;
import com.renbetix.doufan.comp.ucenter.activities.order.MyOrderActivity;

public class OrderKefuClickListener implements View.OnClickListener {

    public final MyOrderActivity activity;

    public OrderKefuClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The cast throws ClassCastException if the host controller is not an OrderPresenter.
        OrderPresenter controller = (OrderPresenter) MyOrderActivity.getHostController(this.activity);
        Activity runningActivity = controller.getActivity();
        // 客服
        Intent intent = new Intent();
        intent.setClass(runningActivity, KefuActivity.class);
        CommonUtils.startActivitySafe(runningActivity, intent);
    }

}
