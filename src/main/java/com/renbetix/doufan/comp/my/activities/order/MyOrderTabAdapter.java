/*
 * Supplies ViewPager2 with one MyOrderListFragment per OrderTab in the tabs list, which setTabs
 * replaces as a whole. Each fragment is made through the activity's FragmentManager fragment
 * factory and is given the tab at its position. getItemCount reports the current list size, so
 * callers must call notifyDataSetChanged after setTabs, as MyOrderActivity.bindOrders does.
 */
package com.renbetix.doufan.comp.my.activities.order;

import app.common.util.ViewUtils;
import app.library.android.util.collection.list.ListUtil;
import app.shop.core.comp.my.activities.order.data.model.OrderTab;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.renbetix.doufan.comp.my.activities.order.pager.view.MyOrderListFragment;

import java.util.List;

public class MyOrderTabAdapter extends FragmentStateAdapter
{
    public FragmentActivity activity;
    
    /**
     * Null until setTabs is called; bindOrders passes null when it gets no order data.
     */
    public List<OrderTab> tabs;
    
    public MyOrderTabAdapter(@NonNull FragmentActivity fragmentActivity)
    {
        super(fragmentActivity);
        this.activity = fragmentActivity;
    }
    
    public void setTabs(List<OrderTab> tabs) {
        this.tabs = tabs;
    }
    
    
    @NonNull
    @Override
    public Fragment createFragment(int position)
    {
        // Going through the fragment factory means a custom factory set on the activity is used;
        // the cast requires it to return a MyOrderListFragment.
        MyOrderListFragment fragment = (MyOrderListFragment) activity.getSupportFragmentManager().getFragmentFactory().instantiate(
            activity.getClassLoader(),
            MyOrderListFragment.class.getName()
        );
        // The fragment gets the tab for its own position, so page i shows the orders of tabs[i].
        fragment.setTab(getItem(position));
        return fragment;
    }
    
    public OrderTab getItem(int position) {
        return ListUtil.get(tabs, position);
    }
    
    @Override
    public int getItemCount()
    {
        return ViewUtils.size(tabs);
    }
    
    public List<OrderTab> getTabs() {
        return this.tabs;
    }
}
