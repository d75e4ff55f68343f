/*
 * Adds spacing around each row of the record list: side insets on both edges and a bottom gap for
 * every row, plus a top gap only above the first adapter item. The three pixel sizes are read once
 * from dimension resources when the decoration is built.
 */
package com.renbetix.doufan.comp.ucenter.activities.tixianjilu.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.renbetix.doufan.R;

public class MyTixianJiluDecoration extends RecyclerView.ItemDecoration {

    public int topOffset;
    public int bottomOffset;
    public int sideOffset;

    public MyTixianJiluDecoration(Context context) {
        topOffset = context.getResources().getDimensionPixelSize(R.dimen.order_list_decoration_title_spacing_size);
        bottomOffset = context.getResources().getDimensionPixelSize(R.dimen.order_list_decoration_bottom_size);
        sideOffset = context.getResources().getDimensionPixelSize(R.dimen.order_list_decoration_side_size);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int index = layoutParams.getViewLayoutPosition();
        // The base overload zeroes outRect, so any field not set below ends at 0, which is mainly
        // top for every row but the first.
        getItemOffsets(outRect, index, parent);
        // Example: the item at adapter position 0 gets (side, top, side, bottom), while position 3
        // gets (side, 0, side, bottom).
        if (parent.getChildViewHolder(view).getAdapterPosition() == 0) {
            outRect.top = topOffset;
        }
        outRect.left = sideOffset;
        outRect.right = outRect.left;
        outRect.bottom = bottomOffset;
    }
}
