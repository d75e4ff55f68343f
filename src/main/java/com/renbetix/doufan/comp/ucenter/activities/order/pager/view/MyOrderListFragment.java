/*
 * Shows the orders of one tab as a vertical RecyclerView list inside a LeafView that switches
 * between content, empty, failed and loading states. The adapter draws ImageInfo items as a top
 * image and OrderItem items as order cards. Item clicks go straight to OrderListPresenter through
 * handleResult. The presenter is built with mOrderTab, so setTab has to run before
 * onCreateContentViewController, and MyOrderTabAdapter calls it right after creating the fragment.
 */
package com.renbetix.doufan.comp.ucenter.activities.order.pager.view;

import app.common.CommonUtils;
import app.model.image.ImageInfo;
import app.order.list.OrderListPresenter;
import app.order.model.OrderItem;
import app.order.tabs.data.OrderTab;
import app.recycler.item.RecyclerItem;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlelio.library.android.structure.mvc.abs.view.MstBaseFragment;
import com.lanlelio.library.android.ui.view.recycler.adapter.MstRecyclerSimpleAdapter;
import com.lanlelio.library.android.ui.view.recycler.vh.RecyclerViewItemViewOnClickListener;
import com.lanlelio.library.android.widget.leaf.LeafView;
import com.renbetix.doufan.R;
import com.renbetix.doufan.comp.common.ui.DofanListing;

public class MyOrderListFragment extends MstBaseFragment<OrderListPresenter> implements RecyclerViewItemViewOnClickListener {

    public LeafView mLcefView;
    public MstRecyclerSimpleAdapter mAdapter;
    public DofanListing mListViewer;
    public OrderTab mOrderTab;

    public DofanListing getListViewer() {
        return mListViewer;
    }

    @Override
    public void onCreateContentView(Bundle savedInstanceState) {
        mLcefView = CommonUtils.createLeafView(this.getActivity(), R.layout.my_order_list_item_layout, 0);
        setContentView(mLcefView);
        mAdapter = new MstRecyclerSimpleAdapter();
        // 1 and 2 are the view types; each data class gets its own type so the adapter can choose
        // the matching holder.
        mAdapter.registerType(ImageInfo.class, 1,MyOrderTopImageViewHolder.class);
        mAdapter.registerType(OrderItem.class, 2,MyOrderViewItemHolder.class);
        mAdapter.setItemClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_layout_id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity(),RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new MyOrderListDecoration(getActivity()));
        // DofanListing wraps the same RecyclerView and adapter and is exposed through
        // getListViewer.
        mListViewer = new DofanListing(this.getActivity(), recyclerView, mAdapter);
    }

    @Override
    public void onCreateContentViewController() {
        setContentController(new OrderListPresenter(this,mOrderTab));
    }

    @Override
    public void onRecyclerViewItemViewClick(RecyclerItem item) {
        // MyOrderViewItemHolder writes a code into the item's position field before the click is
        // passed on, so the item handed to the controller records which part was tapped.
        getController().handleResult(item);
    }

    public void setTab(OrderTab tab) {
        mOrderTab = tab;
    }

    @Override
    public void switchContentState() {
        // The four state overrides map directly onto the LeafView.
        mLcefView.switchContent();
    }

    @Override
    public void switchEmptyState() {
        mLcefView.switchEmpty();
    }

    @Override
    public void switchFailedState() {
        mLcefView.switchFailed();
    }

    @Override
    public void switchLoadingState() {
        mLcefView.switchLoading();
    }
}
