/*
 * Binds one expandable FAQ entry. onInitItemView caches the views and attaches a toggle listener
 * to the clickable region. onInvalidateItemView stores the bound KefuFaqItem and fills in the
 * title and content. toggleExpanded flips the expanded flag kept on the model itself, so when a
 * recycled holder rebinds that item, onInvalidateItemView restores the same state through
 * setExpanded.
 */
package com.renbetix.doufan.comp.my.activities.kefu.viewer.adapter;

import app.common.util.ViewUtils;
import app.library.android.ui.view.recycler.adapter.data.RecyclerItemData;
import app.shop.core.comp.my.activities.kefu.data.model.KefuFaqItem;
import app.shop.core.comp.my.activities.kefu.viewer.adapter.KefuFaqToggleListener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.loader.R;

import com.zenderex.library.android.ui.view.recycler.vh.MonsterRecyclerBaseViewHolder;

public class KefuFaqItemViewHolder extends MonsterRecyclerBaseViewHolder
{
    
    public TextView titleView;
    public TextView expandView;
    public TextView contentView;
    
    /**
     * Stays null until the first bind; toggleExpanded returns early while it is null.
     */
    public KefuFaqItem item;
    
    public KefuFaqItemViewHolder(@NonNull ViewGroup parent)
    {
        super(parent, 2131427386);
    }
    
    @Override
    public void onInitItemView(View itemView)
    {
        View clickableRegionView = itemView.findViewById(2131231322);
        clickableRegionView.setOnClickListener(new KefuFaqToggleListener(this));
        
        titleView = itemView.findViewById(R.id.title);
        expandView = itemView.findViewById(2131230949);
        contentView = itemView.findViewById(androidx.constraintlayout.widget.R.id.content);
    }
    
    @Override
    public void onInvalidateItemView(RecyclerItemData data)
    {
        // The cast requires data.data to be a KefuFaqItem, which matches view type 2 as registered
        // in KefuActivity.
        item = (KefuFaqItem) data.data;
        
        titleView.setText(item.getTitle());
        contentView.setText(item.getContent());
        
        setExpanded(item.isExpanded());
    }
    
    /**
     * Flips the model first and then applies the new value to the views; for example, false
     * becomes true, so the content shows and the toggle label hides.
     */
    public static void toggleExpanded(KefuFaqItemViewHolder viewHolder) {
        if(viewHolder.item == null) {
            return;
        }
        
        viewHolder.item.setExpanded(! viewHolder.item.isExpanded());
        viewHolder.setExpanded(viewHolder.item.isExpanded());
    }
    
    /**
     * When expanded, the content is shown and the toggle label hidden. When collapsed, the label
     * is shown and the content collapsed.
     */
    public final void setExpanded(boolean expanded) {
        if(expanded) {
            expandView.setText("收起");
            ViewUtils.hide(expandView);
            ViewUtils.show(contentView);
        }
        else {
            expandView.setText("展开");
            ViewUtils.show(expandView);
            ViewUtils.collapse(contentView);
        }
    }
}
