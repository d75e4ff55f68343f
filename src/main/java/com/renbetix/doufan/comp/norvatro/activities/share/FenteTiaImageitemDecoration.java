/*
 * Spaces a horizontal image row so that the first item gets spacing on its left and every item
 * gets it on its right, which gives equal gaps between items and at both ends.
 */
package com.renbetix.doufan.comp.norvatro.activities.share;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class FenteTiaImageitemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public FenteTiaImageitemDecoration(Context context) {
        spacing = context.getResources().getDimensionPixelSize(2131100072);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int pos = lp.getViewLayoutPosition();

        // The superclass overload zeroes outRect first, so items other than position 0 keep a left
        // of 0; for example, three items get spacing before the first, between each pair and after
        // the last.
        getItemOffsets(outRect, pos, parent);

        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);

        if (viewHolder.getAdapterPosition() == 0) {
            outRect.left = spacing;
        }
        outRect.right = spacing;
    }
}
