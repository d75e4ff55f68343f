/*
 * Adds spacing around each collect item. Every item gets side padding on the left and right and
 * bottom padding, and only the item at adapter position 0 also gets top padding. The three sizes
 * are read from dimension resources once, in the constructor.
 */
package com.renbetix.doufan.comp.ucenter.activities.collect.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renbetix.doufan.R;

public class UserCollectDecoration extends RecyclerView.ItemDecoration {
    public int topSpacing, bottomSpacing, sideSpacing;

    public UserCollectDecoration(Context context) {
        this.topSpacing = context.getResources().getDimensionPixelSize(R.dimen.collect_padding_top);
        this.bottomSpacing = context.getResources().getDimensionPixelSize(R.dimen.collect_padding_bottom);
        this.sideSpacing = context.getResources().getDimensionPixelSize(R.dimen.collect_padding_side);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int layoutPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // The deprecated base overload clears outRect to zero, which keeps the top at 0 for every
        // item except the first.
        getItemOffsets(outRect, layoutPosition, parent);
        int adapterPosition = parent.getChildViewHolder(view).getAdapterPosition();
        // getAdapterPosition can be NO_POSITION (-1) while adapter updates are pending, and then
        // no top spacing is added.
        if (adapterPosition == 0) {
            outRect.top = topSpacing;
        }
        outRect.left = sideSpacing;
        outRect.right = outRect.left;
        outRect.bottom = bottomSpacing;
    }
}
