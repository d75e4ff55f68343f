/*
 * Base RecyclerView adapter that keeps a raw item list and can append one footer row after the
 * data. Data rows get holders from the subclass's createDataViewHolder and view types from
 * getDataViewType, while the footer row always reuses the single footer instance. Holders are
 * initialised and given the click listener once at creation, then on each bind receive the item
 * and its position; attach and detach events are forwarded to them.
 */
package com.zenderex.library.android.ui.view.recycler.adapter;

import shared.util.collection.CollectionUtils;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderex.library.android.ui.view.recycler.vh.MonsterRecyclerBaseViewHolder;
import com.zenderex.library.android.ui.view.recycler.vh.MonsterRecyclerViewHolderListener;
import com.zenderex.library.android.ui.view.recycler.vh.RecyclerViewItemViewOnClickListener;
import com.zenderex.library.android.ui.view.recycler.vh.footer.MonsterRecyclerFooter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class MonsterRecyclerBaseAdapter<VH extends MonsterRecyclerBaseViewHolder> extends RecyclerView.Adapter<MonsterRecyclerBaseViewHolder> {

    /**
     * Subclasses' getDataViewType must never return this value, since onCreateViewHolder would
     * then hand back the footer instead of a data holder.
     */
    public static final int VIEW_TYPE_FOOTER = 123456;

    //数据相关
    public List items;

    @Override
    public void onBindViewHolder(@NonNull MonsterRecyclerBaseViewHolder holder, int position) {
        // The footer branch binds the footer field with null data; it is the same object
        // onCreateViewHolder returned for that type.
        if (holder.getItemViewType() != VIEW_TYPE_FOOTER) {
            holder.bindData(getItem(position), position);
        } else {
            footer.bindData(null, position);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull MonsterRecyclerBaseViewHolder holder) {
        holder.notifyAttached();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull MonsterRecyclerBaseViewHolder holder) {
        holder.notifyDetached();
    }

    /**
     * Only removes an index that CollectionUtils accepts as valid, and notifies nothing, so
     * callers issue notifyItemRemoved themselves.
     */
    public void removeItem(int position) {
        if (CollectionUtils.isValidIndex(items, position)) {
            items.remove(position);
        }
    }

    //增加item数量，用于显示Footer
    @Override
    public int getItemCount() {
        // Example: three items plus a footer give a count of four.
        return hasFooter() ? getDataCount() + 1 : getDataCount();
    }

    @Override
    public final int getItemViewType(int position) {
        // Only the last position is the footer: with three items and a footer, position 3 is the
        // footer and 0 to 2 go to getDataViewType.
        return position == getItemCount() - 1 && hasFooter() ? VIEW_TYPE_FOOTER : getDataViewType(position);
    }

    //数据相关
    public void setItems(List items) {
        // Stores the caller's list itself, so later addItems, removeItem and setItem change that
        // same list.
        this.items = items;
    }

    @NonNull
    @Override
    public MonsterRecyclerBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != VIEW_TYPE_FOOTER) {
            VH vh = createDataViewHolder(parent, viewType);
            // The click listener is copied into the holder at creation, so a later
            // setItemClickListener reaches only holders created afterwards; initView runs next,
            // then the creation callback sees a fully set-up holder.
            vh.setClickListener(itemClickListener);

            vh.initView();

            if (viewHolderListener != null) {
                viewHolderListener.onViewHolderCreated(vh);
            }

            return vh;
        }
        // Every footer view type returns the one shared footer made by obtainFooter; while
        // hasFooter is false this type is never requested.
        return footer;
    }

    public int getDataCount() {
        return CollectionUtils.size(items);
    }

    //Footer相关
    public MonsterRecyclerFooter footer;

    public MonsterRecyclerFooter getFooter() {
        return footer;
    }

    public boolean hasFooter() {
        return footer != null;
    }

    //数据相关
    public List getItems() {
        return items;
    }

    public void setItem(int position, Object object) {
        if (CollectionUtils.isValidIndex(items, position)) {
            items.set(position, object);
        }
    }

    public Object getItem(int position) {
        return CollectionUtils.get(items, position);
    }

    public void addItems(List items) {
        // Appends only when a list was already set and the new list has entries, so additions
        // before setItems are dropped; no change is notified.
        if (this.items != null && !CollectionUtils.isEmpty(items)) {
            this.items.addAll(items);
        }
    }


    //获取itemViewType
    public abstract int getDataViewType(int position);

    //显示相关，创建ViewHolder
    public abstract VH createDataViewHolder(@NotNull ViewGroup parent, int viewType);

    //ViewHolder监听
    public MonsterRecyclerViewHolderListener viewHolderListener;

    public void setViewHolderListener(MonsterRecyclerViewHolderListener listener) {
        this.viewHolderListener = listener;
    }

    //点击相关
    public RecyclerViewItemViewOnClickListener itemClickListener;

    public void setItemClickListener(RecyclerViewItemViewOnClickListener listener) {
        this.itemClickListener = listener;
    }

    /*
     * 具备加载更多功能的初始化，此处需要手动赋值并指定监听
     * */
    public void initFooter(Context context, MonsterRecyclerFooter.ILoadMorer loadMorer, MonsterRecyclerFooter.ILoadMoreListener listener) {
        obtainFooter(context).setupLoadMore(loadMorer, listener);
    }

    public MonsterRecyclerFooter obtainFooter(Context context) {
        // Created on the first call only; later calls return the same footer and ignore the new
        // context. Its presence adds one row to getItemCount.
        if (footer == null) {
            footer = new MonsterRecyclerFooter(context);
        }
        return footer;
    }
}
