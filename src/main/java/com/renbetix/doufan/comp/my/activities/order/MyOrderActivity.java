/*
 * Shows the user's orders as tabs: a TabLayout is linked to a ViewPager2 whose MyOrderTabAdapter
 * makes one list fragment per OrderTab, all inside a LeafView with loading, error and content
 * states. bindOrders supplies the tabs, then selects the tab whose id matches the "entrance" extra
 * of the launching intent. The show methods keep the bottom view hidden while loading and visible
 * with content.
 */
package com.renbetix.doufan.comp.my.activities.order;

import app.common.util.ViewUtils;
import app.shop.core.comp.my.activities.order.BottomClickListener;
import app.shop.core.comp.my.activities.order.MyOrderController;
import app.shop.core.comp.my.activities.order.OrderBackClickListener;
import app.shop.core.comp.my.activities.order.OrderTabConfigurator;
import app.shop.core.comp.my.activities.order.OrderTextClickListener;
import app.shop.core.comp.my.activities.order.data.model.OrderListData;
import app.shop.core.comp.my.activities.order.data.model.OrderTab;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zenderex.library.android.structure.mvc.abs.view.MonsterBaseActivity;
import com.zenderex.library.android.structure.mvc.intfc.MonsterViewController;
import com.zenderex.library.android.widget.leaf.LeafView;

import java.util.List;

public class MyOrderActivity extends MonsterBaseActivity<MyOrderController>
{
    
    public LeafView leafView;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public MyOrderTabAdapter tabAdapter;
    public View bottomView;
    
    // accessors used by the listeners
    public static MonsterViewController controllerOf(MyOrderActivity activity) {
        return activity.getController();
    }
    
    public static MyOrderTabAdapter tabAdapterOf(MyOrderActivity activity) {
        return activity.tabAdapter;
    }
    
    /**
     * Returns the same controller as controllerOf.
     */
    public static MonsterViewController controllerFor(MyOrderActivity activity) {
        return activity.getController();
    }
    
    @Override
    public void onCreateContentViewController() {
        final MyOrderController controller = new MyOrderController(this);
        addViewController(controller);
    }
    
    @Override
    public void onCreateContentView(Bundle savedInstanceState)
    {
        leafView = ViewUtils.createLeafView(this, 2131427438, 2131231283);
        // This must run before the findViewById calls below, because they search the views
        // installed here.
        setContentView(leafView);
        
        // 绑定返回按钮 onclick
        ImageView topImageView = findViewById(2131230846);
        topImageView.setOnClickListener(new OrderBackClickListener(this));
        
        TextView topKefu = findViewById(2131230847);
        topKefu.setOnClickListener(new OrderTextClickListener(this));
        
        tabLayout = findViewById(2131231282);
        tabAdapter = new MyOrderTabAdapter(this);
        
        viewPager = findViewById(2131231166);
        // The adapter must be set before the mediator attaches, because TabLayoutMediator.attach
        // throws IllegalStateException when the ViewPager2 has no adapter.
        viewPager.setAdapter(tabAdapter);
        
        // OrderTabConfigurator sets up each tab as the mediator creates it for a page.
        new TabLayoutMediator(tabLayout, viewPager, new OrderTabConfigurator(this)).attach();
        
        bottomView = findViewById(2131231026);
        bottomView.setOnClickListener(new BottomClickListener(this));
    }
    
    public void showLoading() {
        leafView.switchLoading();
        
        ViewUtils.hide(bottomView);
    }
    
    /**
     * Leaves bottomView unchanged, so after showLoading it stays hidden.
     */
    public void showError() {
        leafView.switchFailed();
    }
    
    public void showContent() {
        leafView.switchContent();
    
        ViewUtils.show(bottomView);
    }
    
    public void bindOrders(OrderListData orderListData) {
        
        // bind tabs
        tabAdapter.setTabs(orderListData == null ? null : orderListData.getTabs());
        // The adapter is told about the new tabs before a tab is selected below, so the pager can
        // reach the chosen position.
        tabAdapter.notifyDataSetChanged();
        
        // find item pos and configure viewpager
        int entrance = getIntent().getIntExtra("entrance", 0);
        List<OrderTab> tabs = tabAdapter.getTabs();
        
        int index = -1;
        if(!ViewUtils.isEmpty(tabs)) {
            for(int i = 0;i < tabs.size();i ++) {
                OrderTab orderTab = tabs.get(i);
                if(orderTab != null && orderTab.getId() == entrance) {
                    index = i;
                    break;
                }
            }
        }
        
        if(index != -1) {
            // Passing false jumps straight to the page without a smooth scroll.
            viewPager.setCurrentItem(index, false);
        }
    }
}
