/*
 * Gives RecyclerView items horizontal gaps from one dimension resource: each item gets that gap on
 * its right, and the item at adapter position 0 also gets it on its left.
 */
package com.renbetix.doufan.comp.buy.activities.share;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.renbetix.doufan.R;

public class FenteTiaImageItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public FenteTiaImageItemDecoration(final Context context) {
        // Read once in pixels, so a resource change needs a new decoration.
        this.spacing = context.getResources().getDimensionPixelSize(R.dimen.order_list_decoration_title_spacing_size);
    }

    @Override
    public void getItemOffsets(@NonNull final Rect rect, @NonNull final View view, @NonNull final RecyclerView recyclerView, @NonNull final RecyclerView.State state) {
        // Clears the rect to zero before the offsets are set.
        super.getItemOffsets(rect, ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition(), recyclerView);
        // During removal getAdapterPosition can return -1, and that item gets no left spacing.
        if (recyclerView.getChildViewHolder(view).getAdapterPosition() == 0) {
            rect.left = this.spacing;
        }
        // Only right edges get spacing, so neighbouring items are one gap apart, not two.
        rect.right = this.spacing;
    }
}
