/*
 * Click handler that finishes the MyOrderActivity it was built with, so a tap on the bound view
 * closes that order screen.
 */
package app.order.listeners;

import android.view.View;

import com.renbetix.doufan.comp.ucenter.activities.order.MyOrderActivity;

public class OrderFinishClickListener implements View.OnClickListener {

    public final MyOrderActivity activity;

    public OrderFinishClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
