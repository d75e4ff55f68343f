/*
 * Gives every row of a vertical list a left and right margin and a bottom gap, with an extra top
 * gap only above the first row; the three sizes are read once, as pixel dimensions, in the
 * constructor.
 */
package com.renbetix.doufan.comp.my.activities.tixianjilu.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MyTixianJiluDecoration extends RecyclerView.ItemDecoration {
    public int topOffset;
    public int bottomOffset;
    public int horizontalOffset;

    public MyTixianJiluDecoration(Context context) {
        topOffset = context.getResources().getDimensionPixelSize(2131100072);
        bottomOffset = context.getResources().getDimensionPixelSize(2131100070);
        horizontalOffset = context.getResources().getDimensionPixelSize(2131100071);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int pos = lp.getViewLayoutPosition();

        // The superclass overload resets outRect to zero, so rows other than the first keep a top
        // of 0.
        getItemOffsets(outRect, pos, parent);

        // top
        if (parent.getChildViewHolder(view).getAdapterPosition() == 0) {
            outRect.top = topOffset;
        }

        // horizontal
        outRect.left = horizontalOffset;
        outRect.right = outRect.left;

        // bottom
        outRect.bottom = bottomOffset;
    }
}
