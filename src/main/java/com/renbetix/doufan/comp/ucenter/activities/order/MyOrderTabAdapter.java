/*
 * Feeds ViewPager2 with one MyOrderListFragment per OrderTab. The list is set through setTabs and
 * read back by MyOrderActivity through getTabs. setTabs does not notify, so the caller has to call
 * notifyDataSetChanged for the pager to see new tabs. Page count and item lookup both go through
 * CommonUtils on the raw list, so getItem may return null for a position.
 */
package com.renbetix.doufan.comp.ucenter.activities.order;

import app.common.CommonUtils;
import app.order.tabs.data.OrderTab;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.renbetix.doufan.comp.ucenter.activities.order.pager.view.MyOrderListFragment;

import java.util.List;

public class MyOrderTabAdapter extends FragmentStateAdapter {
    public List<OrderTab> tabs;
    public FragmentActivity activity;
    public MyOrderTabAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        activity = fragmentActivity;
    }

    public void setTabs(List<OrderTab> tabs) {
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The fragment comes from the activity's FragmentFactory and gets its tab through setTab
        // before it is returned to the pager.
        MyOrderListFragment orderListFragment = (MyOrderListFragment) activity.getSupportFragmentManager().getFragmentFactory().instantiate(activity.getClassLoader(), MyOrderListFragment.class.getName());
        OrderTab tab = getItem(position);
        orderListFragment.setTab(tab);
        return orderListFragment;
    }

    @Override
    public int getItemCount() {
        int size = CommonUtils.sizeOf(tabs);
        return size;
    }

    public OrderTab getItem(int pos){
        OrderTab tab = CommonUtils.getListElementOrNull(tabs, pos);
        return tab;
    }

    public List<OrderTab> getTabs() {
        return tabs;
    }
}
