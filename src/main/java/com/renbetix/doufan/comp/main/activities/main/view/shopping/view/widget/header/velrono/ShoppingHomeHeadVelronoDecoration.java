/*
 * Adds a left gap of offset pixels before each item in a RecyclerView except the item at adapter
 * position 0, for example offset 10 gives items 1, 2, … a 10px gap while the first stays flush.
 */
package com.renbetix.doufan.comp.main.activities.main.view.shopping.view.widget.header.velrono;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 返利：item修饰
 */

public class ShoppingHomeHeadVelronoDecoration extends RecyclerView.ItemDecoration {

    public int offset;

    public ShoppingHomeHeadVelronoDecoration(int offset){
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        final int adapterPos = parent.getChildViewHolder(view).getAdapterPosition();
        // The first item, and a view with no adapter position (-1), get no left offset.
        if (adapterPos > 0) {
            outRect.left = offset;
        }
    }
}
