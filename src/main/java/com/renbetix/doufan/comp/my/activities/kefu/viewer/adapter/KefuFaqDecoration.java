/*
 * Adds uniform spacing around each FAQ row. Every row gets the same top gap and equal left and
 * right gaps, with pixel sizes read from dimension resources once in the constructor.
 */
package com.renbetix.doufan.comp.my.activities.kefu.viewer.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class KefuFaqDecoration extends RecyclerView.ItemDecoration
{
    public int topSpacing;
    public int sideSpacing;
    
    public KefuFaqDecoration(Context context)
    {
        topSpacing = context.getResources().getDimensionPixelSize(2131100072);
        context.getResources().getDimensionPixelSize(2131100070);
        sideSpacing = context.getResources().getDimensionPixelSize(2131100071);
    }
    
    
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
    {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        
        int position = params.getViewLayoutPosition();
        // resets the offsets before applying the spacing
        getItemOffsets(outRect, position, parent);
        parent.getChildViewHolder(view);
        
        // Every position gets the same offsets, including the first row, and the bottom stays 0;
        // for example topSpacing 12 and sideSpacing 16 give left 16, top 12, right 16, bottom 0.
        outRect.top = topSpacing;
        outRect.left = sideSpacing;
        outRect.right = outRect.left;
    }
}
