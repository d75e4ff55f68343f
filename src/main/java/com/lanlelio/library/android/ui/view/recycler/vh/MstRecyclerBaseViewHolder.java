/*
 * Base holder that keeps one reusable RecyclerItem per holder: binding overwrites its data and
 * position, then asks the subclass to redraw from it. Initialization, attach and detach are final
 * entry points that call overridable hooks. A click, when this holder is set as a view's
 * OnClickListener, forwards the current RecyclerItem to the click listener.
 */
package com.lanlelio.library.android.ui.view.recycler.vh;

import app.recycler.item.RecyclerItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MstRecyclerBaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    /**
     * 该ViewHolder封装的item数据
     */
    public RecyclerItem itemData;

    /**
     * RecyclerViewItemViewOnClickListener -> MstRecyclerBaseViewHolder.clickListener
     */
    public RecyclerViewItemViewOnClickListener clickListener;

    public MstRecyclerBaseViewHolder(View view) {
        super(view);
    }

    public MstRecyclerBaseViewHolder(ViewGroup parent,int layoutResId){
        // Inflates with attachToRoot false, so the layout params come from the parent while
        // RecyclerView adds the view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutResId,parent,false));
    }

    public View getItemView(){
        return itemView;
    }

    public final void bindItem(Object data, int position){
        getItemData().data = data;
        getItemData().setPosition(position);
        onInvalidateItemView(getItemData());
    }

    public final void initItemView(){
        onInitItemView(itemView);
    }

    @Override
    public void onClick(View v) {
        callbackClickListener();
    }

    public void callbackClickListener(){
        if (clickListener != null){
            clickListener.onRecyclerViewItemViewClick(getItemData());
        }
    }

    public final void notifyAttached(){
        onItemViewAttached();
    }

    public final void notifyDetached(){
        onItemViewDetached();
    }

    public void onItemViewAttached(){}

    public void onItemViewDetached(){}

    public abstract void onInitItemView(View itemView);

    public abstract void onInvalidateItemView(RecyclerItem itemData);

    public final void setClickListener(RecyclerViewItemViewOnClickListener listener){
        clickListener = listener;
    }

    public RecyclerItem getItemData(){
        // The item is created on first access and reused across binds, so anyone keeping this
        // object sees its data change on rebind.
        if(itemData == null){
            itemData = new RecyclerItem();
        }
        return itemData;
    }

    public String simpleTag(){
        return getClass().getSimpleName();
    }
}
