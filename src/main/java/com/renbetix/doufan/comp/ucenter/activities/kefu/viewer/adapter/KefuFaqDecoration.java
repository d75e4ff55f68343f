/*
 * Spaces the rows of the Kefu FAQ list. Every row gets the same top gap and equal left and right
 * insets, with no bottom gap; the sizes are read from dimension resources once, in the
 * constructor.
 */
package com.renbetix.doufan.comp.ucenter.activities.kefu.viewer.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.renbetix.doufan.R;

public class KefuFaqDecoration extends RecyclerView.ItemDecoration {
    public KefuFaqDecoration(Context context) {
        this.topSpacing = context.getResources().getDimensionPixelSize(R.dimen.order_list_decoration_title_spacing_size);
        context.getResources().getDimensionPixelSize(R.dimen.order_list_decoration_bottom_size);
        this.sideSpacing = context.getResources().getDimensionPixelSize(R.dimen.order_list_decoration_side_size);
    }

    public int topSpacing;
    public int sideSpacing;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        final int position = layoutParams.getViewLayoutPosition();

        // The super call zeroes outRect, so bottom stays zero and only top, left and right are set
        // below.
        super.getItemOffsets(outRect, position, parent);

        parent.getChildViewHolder(view);
        // every item gets the top spacing
        outRect.top = topSpacing;

        outRect.left = sideSpacing;
        // Right copies left so both sides match.
        outRect.right = outRect.left;
    }
}
