/*
 * Moves a footer row through four states held in state: disabled, idle, failed and loading. Each
 * transition goes through changeState, which stores the state and has the ILoadMorer show the
 * matching view. Binding the row while idle posts a switch to loading and then a call to the
 * ILoadMoreListener; a missing listener or one returning false puts the row back to idle.
 * switchView does nothing until enableLoadMore has set a loadMorer.
 */
package com.lanlelio.library.android.ui.view.recycler.vh.footer;

import app.recycler.footer.FooterClickListener;
import app.recycler.item.RecyclerItem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlelio.library.android.ui.view.recycler.vh.MstRecyclerBaseViewHolder;

/**
 * 列表底部的加载更多行：显示由 ILoadMorer 提供的视图，滚动到底部或点击时通过 ILoadMoreListener 加载下一页
 */
public class MstRecyclerFooter extends MstRecyclerBaseViewHolder {

    /**
     * 没有更多（或未开启加载更多），不显示
     */
    public static final int STATE_DISABLE = 0;
    /**
     * 还有更多，等待加载
     */
    public static final int STATE_IDLE = 1;
    /**
     * 加载失败，点击重试
     */
    public static final int STATE_FAILED = 2;
    /**
     * A request is in flight; automatic loading on bind is skipped in this state.
     */
    public static final int STATE_LOADING = 3;

    public int state = STATE_DISABLE;
    public ILoadMorer loadMorer;
    public ILoadMoreListener loadMoreListener;

    public MstRecyclerFooter(Context context) {
        super(new FrameLayout(context));
        // Full width and content height; the row's look comes entirely from the view that
        // enableLoadMore adds.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        itemView.setOnClickListener(new FooterClickListener(this));
    }

    public static boolean isIdle(MstRecyclerFooter footer) {
        // Failed counts as idle so that a retry can move the row straight to loading.
        return footer != null && (footer.state == STATE_IDLE || footer.state == STATE_FAILED);
    }

    /**
     * 切换状态并刷新视图；状态未变化时返回 false
     */
    public static boolean changeState(MstRecyclerFooter footer, int state) {
        // Returning false on an unchanged state lets callers act only on a real transition.
        if (footer == null || footer.state == state) {
            return false;
        }
        footer.state = state;
        footer.switchView();
        return true;
    }

    /**
     * 通知监听器加载下一页；没有监听器或监听器没有开始加载时回到等待状态
     */
    public static void loadMore(MstRecyclerFooter footer, boolean reTry) {
        // footer must be non-null here, unlike in changeState.
        ILoadMoreListener listener = footer.loadMoreListener;
        if (listener == null || !listener.onLoadMore(reTry)) {
            changeState(footer, STATE_IDLE);
        }
    }

    public void enableLoadMore(ILoadMorer loadMorer, ILoadMoreListener listener) {
        this.loadMorer = loadMorer;
        this.loadMoreListener = listener;
        FrameLayout container = (FrameLayout) itemView;
        container.removeAllViews();
        View content = loadMorer == null ? null : loadMorer.getContentView();
        if (content != null) {
            // A view that already has a parent cannot be added to another, so it is detached
            // first.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            container.addView(content);
        }
        // Shows the view for the current state right away, since no transition may follow.
        switchView();
    }

    public void setHasMore(boolean hasMore) {
        // true moves the row to idle from any state, including failed or loading.
        changeState(this, hasMore ? STATE_IDLE : STATE_DISABLE);
    }

    public boolean hasMore() {
        // True for idle, failed and loading alike.
        return state != STATE_DISABLE;
    }

    public void switchView() {
        if (loadMorer == null) return;
        switch (state) {
            case STATE_IDLE:
                loadMorer.switchStop();
                break;
            case STATE_FAILED:
                loadMorer.switchFailed();
                break;
            case STATE_LOADING:
                loadMorer.switchLoading();
                break;
            // Covers STATE_DISABLE and any value outside the four constants.
            default:
                loadMorer.switchDisable();
        }
    }

    @Override
    public void onInitItemView(View itemView) {
    }

    /**
     * 底部行被绑定即已滚动到列表底部：等待状态下自动加载下一页（放到消息队列中，不在布局过程中改动列表）
     */
    @Override
    public void onInvalidateItemView(RecyclerItem itemData) {
        if (state == STATE_IDLE) {
            itemView.post(new Runnable() {
                @Override
                public void run() {
                    // If several binds post this runnable, only the first one changes idle to
                    // loading, so loadMore runs once.
                    if (changeState(MstRecyclerFooter.this, STATE_LOADING)) {
                        loadMore(MstRecyclerFooter.this, false);
                    }
                }
            });
        }
    }

    public interface ILoadMoreListener {
        /**
         * @param reTry 点击重试为 true，滚动到底部自动加载为 false
         * @return 是否开始了加载
         */
        boolean onLoadMore(boolean reTry);
    }

    /**
     * 底部行的视图及其各状态的显示
     */
    public interface ILoadMorer {
        View getContentView();

        void switchDisable();

        void switchFailed();

        void switchLoading();

        void switchStop();
    }
}
