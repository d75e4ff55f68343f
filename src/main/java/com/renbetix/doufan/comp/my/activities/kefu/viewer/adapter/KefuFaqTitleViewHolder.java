/*
 * Binds a FAQ section heading: the holder uses its own layout, finds the title TextView once, and
 * on each rebind sets its text from the bound KefuFaqTitle.
 */
package com.renbetix.doufan.comp.my.activities.kefu.viewer.adapter;

import app.library.android.ui.view.recycler.adapter.data.RecyclerItemData;
import app.shop.core.comp.my.activities.kefu.data.model.KefuFaqTitle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.loader.R;

import com.zenderex.library.android.ui.view.recycler.vh.MonsterRecyclerBaseViewHolder;

public class KefuFaqTitleViewHolder extends MonsterRecyclerBaseViewHolder
{
    
    public TextView titleView;
    
    public KefuFaqTitleViewHolder(@NonNull ViewGroup parent)
    {
        super(parent, 2131427387);
    }
    
    @Override
    public void onInitItemView(View itemView)
    {
        titleView = itemView.findViewById(R.id.title);
    }
    
    @Override
    public void onInvalidateItemView(RecyclerItemData data)
    {
        // The cast requires data.data to be a KefuFaqTitle, which matches view type 1 as
        // registered in KefuActivity.
        KefuFaqTitle title = (KefuFaqTitle) data.data;
        titleView.setText(title.title);
    }
}
