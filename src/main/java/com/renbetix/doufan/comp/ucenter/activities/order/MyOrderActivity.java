/*
 * Hosts the order screen: a tab strip over a ViewPager2 whose pages are order-list fragments, all
 * wrapped in a LeafView that switches between loading, failed and content states.
 * onCreateContentView builds the views and wires the back, help and footer click listeners, and
 * onCreateContentViewController installs OrderPresenter as the controller. bindOrderTabs loads the
 * tab list and picks the starting tab from the "entrance" intent extra. The show methods switch
 * the state view and move the footer with it.
 */
package com.renbetix.doufan.comp.ucenter.activities.order;

import app.common.CommonUtils;
import app.order.listeners.OrderFinishClickListener;
import app.order.listeners.OrderKefuClickListener;
import app.order.listeners.OrderNumberCopyListener;
import app.order.listeners.OrderPresenter;
import app.order.listeners.OrderTabConfigStrategy;
import app.order.tabs.data.OrderTab;
import app.order.tabs.data.OrderTabsResponse;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lanlelio.library.android.structure.mvc.abs.view.MstBaseActivity;
import com.lanlelio.library.android.structure.mvc.intfc.MstViewController;
import com.lanlelio.library.android.widget.leaf.LeafView;
import com.renbetix.doufan.R;

import java.util.List;

public class MyOrderActivity extends MstBaseActivity<OrderPresenter> {
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public MyOrderTabAdapter tabAdapter;
    public View footerView;
    public LeafView stateView;

    // Accessors used by the click listeners of this screen.
    public static MstViewController getHostController(MyOrderActivity activity) {
        return activity.getController();
    }

    public static MyOrderTabAdapter getTabAdapter(MyOrderActivity activity) {
        return activity.tabAdapter;
    }

    /**
     * Returns the same controller as getHostController; both go through getController().
     */
    public static MstViewController getViewController(MyOrderActivity activity) {
        return activity.getController();
    }

    @Override
    public void onCreateContentView(Bundle savedInstanceState) {
        // The LeafView built from the order layout becomes the whole content view, so the
        // findViewById calls below search inside it.
        stateView = CommonUtils.createLeafView(this,R.layout.my_order_layout,R.id.content_view);
        setContentView(stateView);
        ImageView closeImageView = findViewById(R.id.back_image_view);
        closeImageView.setOnClickListener(new OrderFinishClickListener(this));
        TextView helpTextView = findViewById(R.id.help_text_view);
        helpTextView.setOnClickListener(new OrderNumberCopyListener(this));
        tabLayout = findViewById(R.id.tab_layout);
        tabAdapter = new MyOrderTabAdapter(this);
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(tabAdapter);
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout,viewPager,new OrderTabConfigStrategy(this));
        // The adapter must already be on the pager here: TabLayoutMediator.attach throws if the
        // ViewPager2 has no adapter, and it creates the tabs from the adapter's item count.
        mediator.attach();
        footerView = findViewById(R.id.footer_view);
        footerView.setOnClickListener(new OrderKefuClickListener(this));
    }

    @Override
    public void onCreateContentViewController() {
        setController(new OrderPresenter(this));
    }

    public void bindOrderTabs(OrderTabsResponse data){
        // A null response passes null tabs to the adapter.
        tabAdapter.setTabs(data == null ? null : data.getTabs());
        tabAdapter.notifyDataSetChanged();
        // Entrance defaults to 0 when the extra is absent, so a tab whose id is 0 is then selected
        // if one exists.
        int entrance = getIntent().getIntExtra("entrance",0);
        List<OrderTab> tabs = tabAdapter.getTabs();
        int matchIndex = -1;
        if (!CommonUtils.isCollectionEmpty(tabs)){
            // Takes the first non-null tab whose id equals entrance; e.g. ids [3, 5, 7] with
            // entrance 5 give matchIndex 1. Null tabs are skipped but still count toward the
            // index.
            for (int i = 0; i < tabs.size();i++) {
                OrderTab tab = tabs.get(i);
                if (tab == null) {
                    continue;
                }
                if (tab.getId() == entrance) {
                    matchIndex = i;
                    break;
                }
            }
        }
        // With no match the pager keeps its current page; false skips the scroll animation so the
        // pager jumps straight to the tab.
        if (matchIndex != -1){
            viewPager.setCurrentItem(matchIndex,false);
        }
    }
    public void showFailed(){
        stateView.switchFailed();
    }

    public void showLoading(){
        stateView.switchLoading();
        // The footer is made invisible while loading and shown again in showContent; showFailed
        // leaves it as it was.
        CommonUtils.invisibleView(footerView);
    }


    public void showContent(){
        stateView.switchContent();
        CommonUtils.showView(footerView);
    }

}
