/*
 * Tracks page numbers for a list and ties a RecyclerView, an MstRecyclerBaseAdapter and a
 * DofanListMoreRefreshView footer together. The constructor registers the footer and a
 * ListingLoadMore bound to this object on the adapter. setData or resetData loads the first page
 * and sets currentPage to startPage. append adds a later page and increments currentPage, and
 * getNextPage derives the page to request. startLoading, finishLoading and stopLoading move the
 * footer between idle, loading and failed around each request.
 */
package com.renbetix.doufan.comp.common.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.common.CommonUtils;
import app.ui.listing.ListingLoadMore;

import com.lanlelio.library.android.ui.view.recycler.MstRecyclerView;
import com.lanlelio.library.android.ui.view.recycler.adapter.MstRecyclerBaseAdapter;
import com.lanlelio.library.android.ui.view.recycler.vh.footer.MstRecyclerFooter;

import java.util.List;

/**
 * 加载更多及刷新视图.
 *
 */
public class DofanListing {

    public final int pageSize = 20;
    public final int startPage = 1;
    public final int noPageValue = -1;

    /**
     * Starts at noPageValue, meaning nothing has been loaded yet; getNextPage then returns
     * startPage.
     */
    public int currentPage = -1;
    /**
     * Read only by resetData; append sets hasMore without checking it.
     */
    public boolean loadMoreEnabled = true;
    public DofanListing.Listener listener;
    public MstRecyclerBaseAdapter adapter;

    public RecyclerView recyclerView;

    public DofanListMoreRefreshView footerView;

    public DofanListing(Context context, MstRecyclerBaseAdapter adapter) {
       this(context, null, adapter);
    }

    /**
     * A null recyclerView is replaced by a new MstRecyclerView. The adapter must be non-null
     * because enableLoadMore is called on it here.
     */
    public DofanListing(Context context, RecyclerView recyclerView, MstRecyclerBaseAdapter adapter) {
        this.recyclerView = recyclerView;
        if (this.recyclerView == null) {
            this.recyclerView = new MstRecyclerView(context);
        }

        this.adapter = adapter;
        this.footerView = new DofanListMoreRefreshView(context);
        this.adapter.enableLoadMore(context, footerView, new ListingLoadMore(this));

        //取消局部刷新动画
        if (this.recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) this.recyclerView.getItemAnimator())
                    .setSupportsChangeAnimations(false);
        }
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getFirstPage() {
        return startPage;
    }

    /**
     * 获取当前的页码.
     *
     */
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * 获取下一页的页码.
     */
    public int getNextPage() {
        // Example: before any load currentPage is -1, so this returns 1; after setData it is 1, so
        // this returns 2.
        return currentPage == noPageValue
                ? startPage
                : (currentPage + 1);
    }

    /**
     * 获取RecyclerView.
     *
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public final boolean hasItems(List<?> items) {
        return CommonUtils.sizeOf(items) > 0;
    }

    /**
     * 追加数据.
     *
     * @param items 分页数据.
     */
    public void append(List<?> items) {
        if (this.adapter == null) return;

        int start = adapter.getDataCount();
        // Counts the new items plus the footer row, if any. Example: 20 existing items and 20 new
        // ones with a footer give start 20 and size 21, covering the added rows and the footer
        // below them.
        int size = CommonUtils.sizeOf(items) + (adapter.hasFooter() ? 1 : 0);
        adapter.addItems(items);

        // Only an empty page turns load-more off; a short page such as 3 items still leaves
        // hasMore true.
        boolean hasMore = hasItems(items);
        adapter.getFooter().setHasMore(hasMore);
        adapter.notifyItemRangeChanged(start, size);
        // Incremented even for an empty page, so a call with no items still advances the page
        // count.
        currentPage += 1;
    }

    /**
     * 设置第一页的数据.
     *
     * @param items 分页数据.
     */
    public void setData(List<?> items) {
        boolean hasMore = hasItems(items);
        resetData(items, hasMore);
    }

    /**
     * 重置首页数据.
     *
     * @param items   首页的数据.
     * @param hasMore 是否有更多.
     */
    public void resetData(List<?> items, boolean hasMore) {
        // The adapter attached to recyclerView receives the items and the notify call, while the
        // footer is taken from the field; the constructor does not attach the adapter, so this
        // does nothing until the caller has done so.
        MstRecyclerBaseAdapter adapter = (MstRecyclerBaseAdapter) recyclerView.getAdapter();
        if (adapter == null) return;

        adapter.setItems(items);
        // Example: loadMoreEnabled true, 5 items and hasMore true give a footer with more; an
        // empty list or disabled load-more always gives none.
        if (loadMoreEnabled && CommonUtils.sizeOf(items) != 0) {
            this.adapter.getFooter().setHasMore(hasMore);
        } else {
            this.adapter.getFooter().setHasMore(false);
        }

        adapter.notifyDataSetChanged();
        // Resets paging so getNextPage returns 2 after any refresh.
        currentPage = startPage;
    }

    public void setListener(DofanListing.Listener listener) {
        this.listener = listener;
    }

    public String getClassName() {
        return getClass().getName();
    }

    /**
     * 开始请求：还有更多时底部行显示加载中.
     */
    public void startLoading() {
        // Moves to loading only from idle, so a request already in flight or a failed footer is
        // left as it is.
        if (adapter != null && MstRecyclerFooter.isIdle(adapter.getFooter())) {
            MstRecyclerFooter.changeState(adapter.getFooter(), MstRecyclerFooter.STATE_LOADING);
        }
    }

    /**
     * 请求结束：底部行从加载中回到等待.
     */
    public void finishLoading() {
        // Only the loading state goes back to idle; failed or other states are untouched.
        if (adapter != null && adapter.getFooter().state == MstRecyclerFooter.STATE_LOADING) {
            MstRecyclerFooter.changeState(adapter.getFooter(), MstRecyclerFooter.STATE_IDLE);
        }
    }

    /**
     * 加载更多失败：底部行显示失败，点击重试.
     */
    public void stopLoading() {
        // Switches to failed whenever the footer still has more, whatever its current state.
        if (adapter != null && adapter.getFooter().hasMore()) {
            MstRecyclerFooter.changeState(adapter.getFooter(), MstRecyclerFooter.STATE_FAILED);
        }
    }

    /**
     * 加载更多通知.
     */
    public interface Listener {

        boolean onLoadMore(final boolean reTry);
    }
}
