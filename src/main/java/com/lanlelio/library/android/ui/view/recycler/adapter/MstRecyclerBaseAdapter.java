/*
 * Abstract RecyclerView adapter over a raw item list, with an optional footer appended as the last
 * row. Row types come from the subclass, except the last row when a footer exists, which gets the
 * reserved type 123456. Creation and binding then either build and bind a subclass holder, wiring
 * the click listener and notifying the holder listener, or use the single shared footer. Attach
 * and detach events are forwarded to the holders.
 */
package com.lanlelio.library.android.ui.view.recycler.adapter;

import app.common.CommonUtils;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlelio.library.android.ui.view.recycler.vh.MstRecyclerBaseViewHolder;
import com.lanlelio.library.android.ui.view.recycler.vh.MstRecyclerViewHolderListener;
import com.lanlelio.library.android.ui.view.recycler.vh.RecyclerViewItemViewOnClickListener;
import com.lanlelio.library.android.ui.view.recycler.vh.footer.MstRecyclerFooter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class MstRecyclerBaseAdapter<VH extends MstRecyclerBaseViewHolder> extends RecyclerView.Adapter<MstRecyclerBaseViewHolder> {

    /**
     * Item列表
     */
    public List items;

    /**
     * 构建Item ViewHolder的监听器
     */
    public MstRecyclerViewHolderListener holderListener;

    /**
     * RecyclerViewItemViewOnClickListener -> MstRecyclerBaseViewHolder.clickListener
     */
    public RecyclerViewItemViewOnClickListener itemClickListener;

    public MstRecyclerFooter footer;

    @NonNull
    @Override
    public MstRecyclerBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer type returns the same footer instance every time, so there is only one footer
        // holder per adapter.
        if (viewType != 123456){
            VH viewHolder = createItemViewHolder(parent, viewType);
            // The click listener is copied at creation, so a listener set later reaches only
            // holders created afterwards.
            viewHolder.setClickListener(itemClickListener);
            // Initialization runs before onCreated, so the holder listener always receives a
            // holder whose views are set up.
            viewHolder.initItemView();
            if(holderListener != null){
                holderListener.onCreated(viewHolder);
            }
            return viewHolder;
        }else {
            return footer;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MstRecyclerBaseViewHolder holder,int position) {
        if (holder.getItemViewType() != 123456){
            holder.bindItem(getItem(position),position);
            if(holderListener != null){
                holderListener.onBound(holder, position);
            }
        }else {
            // The footer is bound with null data at its position, which equals getDataCount.
            footer.bindItem(null,position);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull MstRecyclerBaseViewHolder holder) {
        holder.notifyAttached();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull MstRecyclerBaseViewHolder holder) {
        holder.notifyDetached();
    }

    public abstract VH createItemViewHolder(@NotNull ViewGroup parent, int viewType);

    public abstract int getItemType(int position);

    @Override
    public final int getItemViewType(int position) {
        // 123456 is the view type reserved for the footer
        if (position == getItemCount() - 1 && hasFooter()){
            // Example: 5 items plus a footer give a count of 6; position 5 is the footer, and
            // positions 0 to 4 use getItemType.
            return 123456;
        }else {
            return getItemType(position);
        }
    }

    /**
     * @return RecyclerView.Adapter.getItemCount()
     */
    @Override
    public int getItemCount() {
        int dataSize = getDataCount();
        return hasFooter() ? dataSize + 1 : dataSize;
    }

    public int getDataCount() {
        return CommonUtils.sizeOf(items);
    }

    public List getItems() {
        return items;
    }

    public void setItems(List items){
        // Keeps the given list itself, so setItem, removeItem and addItems change the caller's
        // list; none of these mutators notify the adapter, so callers must do that.
        this.items = items;
    }

    public void setItem(int index, Object item){
        // Indexes that CommonUtils.isIndexValid rejects are silently ignored, here and in
        // removeItem.
        if (CommonUtils.isIndexValid(items, index)){
            items.set(index, item);
        }
    }

    public void removeItem(int index){
        if (CommonUtils.isIndexValid(items, index)){
            items.remove(index);
        }
    }

    public Object getItem(int index){
        return CommonUtils.getListElementOrNull(items, index);
    }

    public void addItems(List items){
        // Appends only when a list is already set and the input is non-empty per CommonUtils;
        // otherwise nothing happens.
        if (this.items != null && !CommonUtils.isCollectionEmpty(items)){
            this.items.addAll(items);
        }
    }

    public void setItemClickListener(RecyclerViewItemViewOnClickListener listener){
        itemClickListener = listener;
    }

    public void setHolderListener(MstRecyclerViewHolderListener listener){
        holderListener = listener;
    }

    public void enableLoadMore(Context context, MstRecyclerFooter.ILoadMorer loadMorer, MstRecyclerFooter.ILoadMoreListener listener){
        // Creates the footer if needed, which also makes hasFooter true and adds one row to
        // getItemCount.
        ensureFooter(context).enableLoadMore(loadMorer,listener);
    }

    public boolean hasFooter(){
        return footer != null;
    }

    /**
     * The footer is created once; later calls with another context reuse the first footer.
     */
    public MstRecyclerFooter ensureFooter(Context context){
        if (footer == null){
            footer = new MstRecyclerFooter(context);
        }
        return footer;
    }

    public MstRecyclerFooter getFooter(){
        return footer;
    }
}
