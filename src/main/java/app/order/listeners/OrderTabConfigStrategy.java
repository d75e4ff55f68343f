/*
 * Names each TabLayout tab for a TabLayoutMediator. It asks the activity's tab adapter for the
 * item at the same position and uses that item's name as the tab text.
 */
package app.order.listeners;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.renbetix.doufan.comp.ucenter.activities.order.MyOrderActivity;

public class OrderTabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {

    public final MyOrderActivity activity;

    public OrderTabConfigStrategy(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // The mediator calls this once per tab, so every position it passes must exist in the
        // adapter.
        tab.setText(MyOrderActivity.getTabAdapter(this.activity).getItem(position).getName());
    }

}
