/*
 * Base holder that keeps one reusable ItemData, fills its data and position on each bind, and then
 * asks the subclass to redraw. The adapter calls initView once after creation and notifyAttached
 * or notifyDetached as the view enters or leaves the window; clicks report the current ItemData to
 * the listener.
 */
package com.zenderex.library.android.ui.view.recycler.vh;

import shared.framework.android.base.ui.view.recycler.item.ItemData;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MonsterRecyclerBaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    //点击监听
    public RecyclerViewItemViewOnClickListener clickListener;

    //数据相关
    public ItemData itemData;

    public MonsterRecyclerBaseViewHolder(View itemView) {
        super(itemView);
    }

    public MonsterRecyclerBaseViewHolder(ViewGroup parent, int resource) {
        // Inflates with the parent for layout params but attachToRoot false, since RecyclerView
        // attaches item views itself.
        this(LayoutInflater.from(parent.getContext()).inflate(resource, parent, false));
    }

    public String simpleTag() {
        return getClass().getSimpleName();
    }

    public abstract void onInvalidateItemView(ItemData itemData);

    public void onItemViewDetached() {
    }

    public void onItemViewAttached() {
    }

    public abstract void onInitItemView(View itemView);

    public ItemData getItemData() {
        // Created once and reused for every bind, so anyone holding it sees it change when the
        // holder is rebound.
        if (itemData == null) itemData = new ItemData();
        return itemData;
    }

    public final void initView() {
        onInitItemView(itemView);
    }

    public final void bindData(Object data, int position) {
        // Data and position are set before onInvalidateItemView so the subclass reads the new
        // values; the footer is bound with null data.
        getItemData().data = data;
        getItemData().setPosition(position);
        onInvalidateItemView(getItemData());
    }

    public final void notifyDetached() {
        onItemViewDetached();
    }

    public final void notifyAttached() {
        onItemViewAttached();
    }

    public final void setClickListener(RecyclerViewItemViewOnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    //点击相关
    public void callbackClickListener() {
        if (clickListener != null) {
            clickListener.onRecyclerViewItemViewClick(getItemData());
        }
    }

    /**
     * Clicks arrive only from views on which a subclass set this holder as OnClickListener, for
     * example in onInitItemView; the listener then gets the last bound data and position.
     */
    @Override
    public void onClick(View v) {
        callbackClickListener();
    }
}
