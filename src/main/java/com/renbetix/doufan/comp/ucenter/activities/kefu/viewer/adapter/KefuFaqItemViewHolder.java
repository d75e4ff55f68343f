/*
 * Shows one KefuFaqItem as a title with content that expands and collapses. The item's checked
 * flag holds the expanded state: each bind reads it through applyExpanded. A click on the row
 * layout goes to KefuFaqItemClickListener, which receives this holder. toggleExpanded flips the
 * flag on the data item and reapplies it, so the state lives in the item rather than the view and
 * survives recycling.
 */
package com.renbetix.doufan.comp.ucenter.activities.kefu.viewer.adapter;

import app.common.CommonUtils;
import app.kefu.controller.model.KefuFaqItem;
import app.kefu.controller.viewholder.KefuFaqItemClickListener;
import app.recycler.item.RecyclerItem;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.renbetix.doufan.R;

import com.lanlelio.library.android.ui.view.recycler.vh.MstRecyclerBaseViewHolder;

public class KefuFaqItemViewHolder extends MstRecyclerBaseViewHolder {

    public KefuFaqItemViewHolder(@NonNull ViewGroup viewGroup) {
        super(viewGroup, R.layout.kefu_faq_item);
    }
    public TextView titleView;
    public TextView toggleView;
    public TextView contentView;

    @Override
    public void onInitItemView(View itemView) {
        // The listener is attached once per holder and receives the holder itself, so it acts on
        // whichever item is bound at click time.
        itemView.findViewById(R.id.kefu_faq_item_layout).setOnClickListener(new KefuFaqItemClickListener(this));
        titleView = itemView.findViewById(R.id.title);
        toggleView = itemView.findViewById(R.id.kefu_faq_toggle);
        // The content id comes from the constraintlayout library's R class rather than the app's
        // own.
        contentView = itemView.findViewById(androidx.constraintlayout.widget.R.id.content);
    }

    public KefuFaqItem item;
    @Override
    public void onInvalidateItemView(RecyclerItem item) {
        // Kept so that toggleExpanded can later change the state of the item currently bound.
        this.item = (KefuFaqItem) item.data;

        titleView.setText(this.item.getTitle());
        contentView.setText(this.item.getContent());

        applyExpanded(this.item.isChecked());
    }

    /**
     * When expanded, the content is shown and the toggle label made invisible; when collapsed, the
     * label is shown and the content hidden. Both branches also set the label text.
     */
    public final void applyExpanded(boolean expanded) {
        if(expanded){
            toggleView.setText("收起");
            CommonUtils.invisibleView(toggleView);
            CommonUtils.showView(contentView);
        }
        else{
            toggleView.setText("展开");
            CommonUtils.showView(toggleView);
            CommonUtils.hideView(contentView);
        }
    }

    /**
     * Does nothing before the first bind, while item is null. Example: an item with checked false
     * becomes true, so its content shows and the toggle label is made invisible.
     */
    public static void toggleExpanded(KefuFaqItemViewHolder holder) {
        if(null != holder.item){
            holder.item.setChecked(!holder.item.isChecked());
            holder.applyExpanded(holder.item.isChecked());
        }
    }
}
