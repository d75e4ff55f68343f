/*
 * Shows a KefuTextHolder as a single title line in the Kefu FAQ list, looking up the title view
 * once per holder and setting its text on each bind.
 */
package com.renbetix.doufan.comp.ucenter.activities.kefu.viewer.adapter;

import app.kefu.controller.model.KefuTextHolder;
import app.recycler.item.RecyclerItem;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.renbetix.doufan.R;

import com.lanlelio.library.android.ui.view.recycler.vh.MstRecyclerBaseViewHolder;

public class KefuFaqTitleViewHolder extends MstRecyclerBaseViewHolder {

    public KefuFaqTitleViewHolder(@NonNull ViewGroup viewGroup) {
        super(viewGroup, R.layout.kefu_faq_title);
    }

    public TextView titleView;
    @Override
    public void onInitItemView(View itemView) {
        titleView = itemView.findViewById(R.id.title);
    }

    @Override
    public void onInvalidateItemView(RecyclerItem item) {
        // The cast relies on this holder being registered only for KefuTextHolder, as KefuActivity
        // does for type 1.
        KefuTextHolder data = (KefuTextHolder) item.data;
        titleView.setText(data.text);
    }
}
