/*
 * Shows one selectable image in the horizontal share list. onInvalidateItemView keeps the bound
 * ImageSelector, starts an ImageLoader for its url and redraws the selection marker; each option
 * call depends on loader.options being present. A tap on the item view goes through
 * ItemClickListener to toggleSelection, which flips the selector's selected flag on the bound
 * object and then calls back the click listener.
 */
package com.renbetix.doufan.comp.norvatro.activities.share;

import a.c.a.c.d.a.h;
import a.c.a.c.d.a.u;
import a.e.a.a.b.a.ImageLoader;
import a.e.a.a.d.b.a.a.RecyclerItemData;
import a.e.a.a.e.c.DensityUtils;
import a.g.a.b.e.a.a.ItemClickListener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.R;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.zenderex.library.android.ui.view.recycler.vh.MonsterRecyclerBaseViewHolder;
import com.renbetix.doufan.comp.norvatro.model.domain.FenteTiaImageAction;

public class FenteTiaImageItemViewHolder extends MonsterRecyclerBaseViewHolder {
    public ImageView imageView;
    public View selectionView;

    /**
     * Null until the first bind; toggleSelection and updateSelectionBackground both allow for
     * that.
     */
    public FenteTiaImageAction.ImageSelector item;

    public FenteTiaImageItemViewHolder(ViewGroup parent) {
        super(parent, 2131427456);
    }

    @Override
    public void onInitItemView(View referer) {
        imageView = referer.findViewById(R.id.image);
        selectionView = referer.findViewById(2131230990);

        referer.setOnClickListener(new ItemClickListener(this));
    }

    public static void toggleSelection(FenteTiaImageItemViewHolder holder) {
        if (holder.item != null) {
            holder.item.selected = !holder.item.selected;

            holder.updateSelectionBackground();
        }

        // The click callback runs even when no item is bound.
        holder.callbackClickListener();
    }

    public final void updateSelectionBackground() {
        // With no bound item, the unselected background is drawn.
        if (item == null || !item.selected) {
            selectionView.setBackgroundResource(2131492912);
        } else {
            selectionView.setBackgroundResource(2131492911);
        }
    }

    @Override
    public void onInvalidateItemView(RecyclerItemData data) {
        item = (FenteTiaImageAction.ImageSelector) data.data;

        ImageLoader loader = new ImageLoader(imageView);
        loader.load(item.imageUrl);
        BaseRequestOptions options = loader.options;
        if (options != null) {
            options.a(2131165392);
        }
        // The second transformation is built from 8 dp converted to pixels for the view's screen
        // density.
        Transformation[] transformations = {new h(), new u(DensityUtils.dpToPx(imageView.getContext(), 8.0F))};
        options = loader.options;
        if (options != null) {
            options.a(transformations);
        }
        loader.start();

        updateSelectionBackground();
    }
}
