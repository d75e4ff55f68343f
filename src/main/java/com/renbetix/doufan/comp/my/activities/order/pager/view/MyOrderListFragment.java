/*
 * Hosts the order list for one OrderTab. It builds a leaf view as content and wires a vertical
 * RecyclerView whose adapter maps ImageInfo data to the top-image holder and OrderItemData to the
 * order-row holder. It then wraps both in a DofanListing. OrderListController is created with the
 * tab, and the switch*State methods only forward to the leaf view. Call setTab before
 * onCreateContentViewController, because the controller receives mOrderTab at construction and a
 * later setTab only changes this field.
 */
package com.renbetix.doufan.comp.my.activities.order.pager.view;

import shared.support.util.CommonUtils;
import shared.doufan.app.comp.common.model.banner.ImageInfo;
import shared.doufan.app.comp.my.activities.order.tab.model.OrderTab;
import shared.doufan.app.comp.my.activities.order.pager.model.item.OrderItemData;
import shared.doufan.app.comp.my.activities.order.pager.OrderListController;
import shared.monster.android.core.ui.recycler.adapter.data.RecyclerItemData;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderex.library.android.structure.mvc.abs.view.MonsterBaseFragment;
import com.zenderex.library.android.ui.view.recycler.adapter.MonsterRecyclerSimpleAdapter;
import com.zenderex.library.android.ui.view.recycler.vh.RecyclerViewItemViewOnClickListener;
import com.zenderex.library.android.widget.leaf.LeafView;
import com.renbetix.doufan.comp.common.ui.DofanListing;

public class MyOrderListFragment extends MonsterBaseFragment<OrderListController> implements RecyclerViewItemViewOnClickListener {

    public LeafView mLcefView;
    public MonsterRecyclerSimpleAdapter mAdapter;
    public DofanListing mListViewer;
    public OrderTab mOrderTab;

    public DofanListing getListViewer() {
        return mListViewer;
    }

    @Override
    public void onCreateContentView(Bundle savedInstanceState) {
        mLcefView = CommonUtils.createLeafView(getActivity(), 2131427435, 0);
        setContentView(mLcefView);

        mAdapter = new MonsterRecyclerSimpleAdapter();
        mAdapter.registerHolder(ImageInfo.class, 1, MyOrderTopImageViewHolder.class);
        mAdapter.registerHolder(OrderItemData.class, 2, MyOrderViewItemHolder.class);
        // Holder clicks arrive in onRecyclerViewItemViewClick. MyOrderViewItemHolder sets
        // clickType on the item data before calling back, so the controller can tell rule,
        // detail/action and other clicks apart.
        mAdapter.setItemClickListener(this);

        //初始化 RecyclerView
        RecyclerView recyclerView = (RecyclerView) findViewById(2131231036);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        // The decoration gives each row side insets and a bottom gap.
        recyclerView.addItemDecoration(new MyOrderListDecoration(getActivity()));

        // 初始化列表
        mListViewer = new DofanListing(getActivity(), recyclerView, mAdapter);
    }

    @Override
    public void onCreateContentViewController() {
        setContentController(new OrderListController(this, mOrderTab));
    }

    @Override
    public void switchContentState() {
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

    @Override
    public void onRecyclerViewItemViewClick(RecyclerItemData itemData) {
        // The item data arrives with clickType already set by the holder that was clicked.
        getController().onItemClick(itemData);
    }

    public void setTab(OrderTab tab) {
        // Only stores the tab; it takes effect when onCreateContentViewController passes it to the
        // controller.
        mOrderTab = tab;
    }
}
