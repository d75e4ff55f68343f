/*
 * Spaces the rows of the invite list. Every row gets equal left and right insets plus a bottom
 * gap, and only the row at adapter position 0 also gets a top gap; all three sizes are read from
 * dimension resources once, in the constructor.
 */
package com.renbetix.doufan.comp.ucenter.activities.invite.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.renbetix.doufan.R;

public class MyInviteItemDecoration extends RecyclerView.ItemDecoration {
    public MyInviteItemDecoration(Context context) {
        // Sizes are resolved to whole pixels here once, so later reads in getItemOffsets cost
        // nothing per row.
        this.topSpacing = context.getResources().getDimensionPixelSize(R.dimen.order_list_decoration_title_spacing_size);
        this.bottomSpacing = context.getResources().getDimensionPixelSize(R.dimen.order_list_decoration_bottom_size);
        this.spacing = context.getResources().getDimensionPixelSize(R.dimen.order_list_decoration_side_size);
    }

    public int topSpacing;
    public int bottomSpacing;
    public int spacing;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        final int position = layoutParams.getViewLayoutPosition();

        // The position-based super call sets outRect to all zeros, so for every row except the
        // first, top stays zero.
        super.getItemOffsets(outRect, position, parent);

        // only the first item gets the top spacing
        final int adapterPosition = parent.getChildViewHolder(view).getAdapterPosition();
        if (adapterPosition == 0) {
            outRect.top = topSpacing;
        }

        outRect.left = spacing;
        outRect.right = outRect.left;
        outRect.bottom = bottomSpacing;
    }
}
