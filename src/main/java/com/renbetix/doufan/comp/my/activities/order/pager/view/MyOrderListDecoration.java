/*
 * Spaces each order-list row by reading dimension resources once in the constructor and applying
 * them in getItemOffsets. Every item gets equal left and right insets and a bottom gap, and its
 * top offset stays at zero. MyOrderListFragment adds this to its vertical RecyclerView, so the
 * bottom gap separates consecutive rows.
 */
package com.renbetix.doufan.comp.my.activities.order.pager.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MyOrderListDecoration extends RecyclerView.ItemDecoration {

    public int bottomSpacing;
    public int sideSpacing;

    public MyOrderListDecoration(Context context) {
        Resources resources = context.getResources();
        resources.getDimensionPixelSize(2131100072);
        bottomSpacing = resources.getDimensionPixelSize(2131100070);
        sideSpacing = resources.getDimensionPixelSize(2131100071);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = layoutParams.getViewLayoutPosition();
        // The base overload resets outRect to all zeros, so only the fields assigned below end up
        // non-zero.
        getItemOffsets(outRect, position, parent);

        parent.getChildViewHolder(view);
        outRect.left = sideSpacing;
        // Right mirrors left, so the row is inset equally on both sides.
        outRect.right = outRect.left;
        outRect.bottom = bottomSpacing;
    }
}
