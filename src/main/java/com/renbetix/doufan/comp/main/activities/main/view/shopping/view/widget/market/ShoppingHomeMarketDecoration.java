/*
 * Adds a fixed left gap before each market item except the first, so items in the row are
 * separated by spacing pixels and the leading item has none.
 */
package com.renbetix.doufan.comp.main.activities.main.view.shopping.view.widget.market;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ShoppingHomeMarketDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public ShoppingHomeMarketDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // The older overload resets outRect to zero, so offsets left over from an earlier call do
        // not carry over.
        getItemOffsets(outRect, position, parent);

        RecyclerView.ViewHolder vh = parent.getChildViewHolder(view);
        // The adapter position can be -1 while an item is being removed, and such a view then gets
        // no gap.
        int adapterPosition = vh.getAdapterPosition();

        // Every item except the first gets a left gap
        if (adapterPosition > 0) {
            outRect.left = spacing;
        }
    }
}
