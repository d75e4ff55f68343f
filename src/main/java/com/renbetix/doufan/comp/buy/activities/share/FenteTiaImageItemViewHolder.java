/*
 * Displays one ImageSelector in the share image list. Each bind loads its URL through
 * GlideImageLoader with a placeholder, center crop and 8dp rounded corners, then sets the checked
 * or unchecked overlay from the selected flag. Clicks go through FenteTiaImageClickListener.
 * toggleSelection flips the flag, redraws the overlay and then forwards the click through
 * callbackClickListener.
 */
package com.renbetix.doufan.comp.buy.activities.share;

import fentetia.listeners.FenteTiaImageClickListener;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.glide.wrapper.GlideImageLoader;
import app.recycler.item.RecyclerItem;
import app.display.density.DensityUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renbetix.doufan.R;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.lanlelio.library.android.ui.view.recycler.vh.MstRecyclerBaseViewHolder;
import com.renbetix.doufan.comp.buy.manager.model.domain.FenteTiaImageAction;

public class FenteTiaImageItemViewHolder extends MstRecyclerBaseViewHolder {

    public ImageView imageView;
    public View checkedOverlay;
    /**
     * Replaced on every bind and null before the first one; toggleSelection and the overlay both
     * read it.
     */
    public FenteTiaImageAction.ImageSelector imageItem;

    public FenteTiaImageItemViewHolder(final ViewGroup viewGroup) {
        super(viewGroup, R.layout.shop_fentetia_image_item);
    }

    @Override
    public void onInitItemView(final View view) {
        this.imageView = (ImageView) view.findViewById(R.id.image);
        this.checkedOverlay = view.findViewById(R.id.shop_fentetia_image_checked);
        view.setOnClickListener(new FenteTiaImageClickListener(this));
    }

    @Override
    public void onInvalidateItemView(final RecyclerItem recyclerItem) {
        this.imageItem = (FenteTiaImageAction.ImageSelector) recyclerItem.data;
        final GlideImageLoader glideImageLoader = new GlideImageLoader(this.imageView);
        glideImageLoader.load(this.imageItem.url);
        glideImageLoader.placeholder(R.drawable.shop_fentetia_image_placeholder);
        // CenterCrop runs before RoundedCorners, so the corners are cut on the already-cropped
        // image; the 8dp radius is converted to pixels for this view's context.
        final Transformation[] transformations = {new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(this.imageView.getContext(), 8.0f))};
        final BaseRequestOptions options = glideImageLoader.options;
        // The transforms are added only when the loader exposes options; display() then starts the
        // load either way.
        if (options != null) {
            options.transform(transformations);
        }
        glideImageLoader.display();
        // Runs on every bind because a recycled holder still shows the overlay of its previous
        // item.
        this.updateSelectionBackground();
    }

    /**
     * A null item and an unselected item both show the unchecked background.
     */
    public final void updateSelectionBackground() {
        if (this.imageItem == null || !this.imageItem.selected) {
            this.checkedOverlay.setBackgroundResource(R.mipmap.shop_image_unchecked);
        } else {
            this.checkedOverlay.setBackgroundResource(R.mipmap.shop_image_checked);
        }
    }

    /**
     * Flips the flag on the ImageSelector object itself, so the new state survives rebinding. The
     * click callback fires even when no item is bound.
     */
    public static void toggleSelection(final FenteTiaImageItemViewHolder fenteTiaImageItemViewHolder) {
        if (fenteTiaImageItemViewHolder.imageItem != null) {
            final FenteTiaImageAction.ImageSelector imageItem = fenteTiaImageItemViewHolder.imageItem;
            imageItem.selected = !imageItem.selected;
            fenteTiaImageItemViewHolder.updateSelectionBackground();
        }
        fenteTiaImageItemViewHolder.callbackClickListener();
    }
}
