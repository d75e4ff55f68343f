/*
 * Lists collected goods in a vertical RecyclerView inside a leaf view that switches between
 * content, loading and failed states, with a CollectPresenter as the controller. The adapter maps
 * GoodsItem to UserCollectViewHolder. Clicks come back with a code that the holder has written
 * into the item's position field, and they are passed to the presenter. updateItem and removeItem
 * find an item with a comparator rather than by identity, and they refresh only the rows they
 * affect. When the activity is finishing, onStop detaches the visible holders so that their
 * countdown tasks are removed.
 */
package com.renbetix.doufan.comp.ucenter.activities.collect.view;

import app.common.CommonUtils;
import app.collect.presenter.CollectPresenter;
import app.model.goods.GoodsItem;
import app.recycler.item.RecyclerItem;
import app.ucenter.collect.listener.CollectBackClickListener;
import app.ucenter.collect.listener.CollectItemComparator;
import app.ucenter.collect.listener.CollectViewHolderListener;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlelio.library.android.structure.mvc.abs.view.MstBaseActivity;
import com.lanlelio.library.android.structure.mvc.intfc.MstViewController;
import com.lanlelio.library.android.ui.view.recycler.adapter.MstRecyclerSimpleAdapter;
import com.lanlelio.library.android.ui.view.recycler.vh.MstRecyclerBaseViewHolder;
import com.lanlelio.library.android.ui.view.recycler.vh.MstRecyclerViewHolderListener;
import com.lanlelio.library.android.ui.view.recycler.vh.RecyclerViewItemViewOnClickListener;
import com.lanlelio.library.android.widget.leaf.LeafView;
import com.renbetix.doufan.R;
import com.renbetix.doufan.comp.common.ui.DofanListing;

import java.util.Comparator;
import java.util.List;

public class UserCollectActivity extends MstBaseActivity<CollectPresenter> implements RecyclerViewItemViewOnClickListener, MstRecyclerViewHolderListener {

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public MstRecyclerSimpleAdapter adapter;
    public LeafView leafView;
    public DofanListing listing;

    public static MstViewController controllerOf(UserCollectActivity activity) {
        return activity.getController();
    }

    @Override
    public void onCreateContentView(Bundle savedInstanceState) {
        leafView = CommonUtils.createLeafView(this, R.layout.recyclerview_without_swiperefresh_layout, R.id.common_header_bar_layout);
        setContentView(leafView);

        ImageView backImageView = (ImageView) this.findViewById(R.id.header_left_img_btn);
        backImageView.setOnClickListener(new CollectBackClickListener(this));

        recyclerView = (RecyclerView) leafView.getContentSwitchView();
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MstRecyclerSimpleAdapter();
        // Registers GoodsItem under view type 1, so every GoodsItem row is bound by
        // UserCollectViewHolder.
        adapter.registerType(GoodsItem.class, 1, UserCollectViewHolder.class);
        adapter.setItemClickListener(this);
        // Registering the activity as holder listener makes onCreated run for each new holder,
        // which gives that holder its countdown listener.
        adapter.setHolderListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new UserCollectDecoration(this));

        // The listing is created after the adapter is attached, and it shares the same
        // RecyclerView and adapter.
        listing = new DofanListing(this, recyclerView, adapter);
    }

    @Override
    public void onCreateContentViewController() {
        setController(new CollectPresenter(this));
    }

    @Override
    public void onRecyclerViewItemViewClick(RecyclerItem itemData) {
        // position here is not the adapter position but the click code written by
        // UserCollectViewHolder.onClick: 1 for the item root and 2 for the bottom button. Any
        // other value is ignored.
        if (itemData.position == 1) {
            getController().onItemClick(itemData);
        } else if (itemData.position == 2) {
            getController().confirmCancel(itemData);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // This runs only when the activity is finishing. Each holder from the first to the last
        // visible position has its countdown stopped, and a position with no laid-out view is
        // skipped.
        if (isFinishing()) {
            RecyclerView pinnedSectionListView = recyclerView;
            LinearLayoutManager layoutManager = this.layoutManager;
            if (pinnedSectionListView != null && layoutManager != null) {
                int firstVisibilePos = layoutManager.findFirstVisibleItemPosition();
                int lastVisibilePos = layoutManager.findLastVisibleItemPosition();

                for (int i = firstVisibilePos; i <= lastVisibilePos; i++) {
                    View itemView = layoutManager.findViewByPosition(i);
                    if (itemView == null) {
                        continue;
                    }
                    RecyclerView.ViewHolder itemViewHolder = pinnedSectionListView.getChildViewHolder(itemView);
                    if (itemViewHolder instanceof UserCollectViewHolder) {
                        ((UserCollectViewHolder) itemViewHolder).onItemViewDetached();
                    }
                }
            }
        }
    }

    @Override
    public void onCreated(MstRecyclerBaseViewHolder holder) {
        // Each new collect holder gets a listener that wraps this activity, so the end of a
        // countdown reaches this screen.
        if (holder instanceof UserCollectViewHolder) {
            ((UserCollectViewHolder) holder).setListener(new CollectViewHolderListener(this));
        }
    }

    @Override
    public void onBound(MstRecyclerBaseViewHolder holder, int position) {

    }

    /**
     * Returns the index of the first displayed item that CollectItemComparator rates equal to
     * favoriteItem. It returns -1 when the item is null, the list is empty or nothing matches. The
     * raw comparator compares a GoodsItem against a RecyclerItem.
     */
    public final int indexOf(GoodsItem favoriteItem) {
        int realIndex = -1;
        if (favoriteItem != null) {
            List<RecyclerItem> displayedItems = adapter.getItems();
            Comparator comparator = new CollectItemComparator(this);
            if (!CommonUtils.isCollectionEmpty(displayedItems)) {
                for (int index = 0; index < displayedItems.size(); index++) {
                    int compareResult = comparator.compare(favoriteItem, displayedItems.get(index));
                    if (compareResult == 0) {
                        realIndex = index;
                        break;
                    }
                }
            }
        }
        return realIndex;
    }

    public void updateItem(GoodsItem productItem) {
        if (adapter == null) {
            return;
        }
        int index = indexOf(productItem);
        // isIndexValid rejects the -1 from indexOf, so an item that is not shown is ignored.
        if (CommonUtils.isIndexValid(adapter.getItems(), index)) {
            adapter.setItem(index, productItem);
            adapter.notifyItemRangeChanged(index, 1);
        }
    }

    public void removeItem(GoodsItem productItem) {
        if (adapter == null) {
            return;
        }
        int index = indexOf(productItem);
        if (CommonUtils.isIndexValid(adapter.getItems(), index)) {
            adapter.removeItem(index);
            adapter.notifyItemRemoved(index);
            // Rebinds every row from the removed index to the end, using the new count. Example:
            // with 5 items and index 2 removed, the count is 4, so 2 rows (2 and 3) are refreshed.
            adapter.notifyItemRangeChanged(index, adapter.getItemCount() - index);
        }
    }

    public GoodsItem getLastItem() {
        if (this.adapter == null) {
            return null;
        }
        List<?> collection = this.adapter.getItems();
        // For an empty list the index is -1, and the result depends on getListElementOrNull for
        // that index.
        return (collection != null) ? (GoodsItem) CommonUtils.getListElementOrNull(collection, CommonUtils.sizeOf(collection) - 1) : null;
    }

    public DofanListing getListing() {
        return this.listing;
    }

    /**
     * showContent, showLoading and showFailed use leafView, which exists only after
     * onCreateContentView has run.
     */
    public void showContent() {
        leafView.switchContent();
    }

    public void showLoading() {
        leafView.switchLoading();
    }

    public void showFailed() {
        leafView.switchFailed();
    }
}
