/*
 * Spaces the order cards: every item gets the same left and right inset and a bottom gap, both
 * read once from dimension resources in the constructor.
 */
package com.renbetix.doufan.comp.ucenter.activities.order.pager.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renbetix.doufan.R;

public class MyOrderListDecoration extends RecyclerView.ItemDecoration {
    public int bottomSpacing;
    public int sideSpacing;
    public MyOrderListDecoration(Context context) {
        bottomSpacing = context.getResources().getDimensionPixelSize(R.dimen.order_list_decoration_bottom_size);
        sideSpacing = context.getResources().getDimensionPixelSize(R.dimen.order_list_decoration_side_size);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childViewLayoutPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // The superclass call zeroes outRect, so top stays 0 and only three sides are set below;
        // e.g. side 12px and bottom 8px give left 12, top 0, right 12, bottom 8.
        super.getItemOffsets(outRect, childViewLayoutPosition, parent);
        RecyclerView.ViewHolder itemHolder = parent.getChildViewHolder(view);
        outRect.left = sideSpacing;
        outRect.right = outRect.left;
        outRect.bottom = bottomSpacing;
    }
}
