/*
 * Binds an ImageInfo row. When the data is valid, the image is sized from the image's own width
 * and height and a target width: the screen's shorter side minus 24dp. The view is then shown;
 * otherwise it is hidden. The image is loaded through the Glide wrapper on every bind.
 */
package com.renbetix.doufan.comp.ucenter.activities.order.pager.view;

import app.common.CommonUtils;
import app.model.image.ImageInfo;
import app.display.density.DensityUtils;
import app.display.DisplayUtils;
import app.glide.wrapper.GlideImageLoader;
import app.recycler.item.RecyclerItem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renbetix.doufan.R;

import com.lanlelio.library.android.ui.view.recycler.vh.MstRecyclerBaseViewHolder;

public class MyOrderTopImageViewHolder extends MstRecyclerBaseViewHolder {
    public ImageView imageView;
    public MyOrderTopImageViewHolder(ViewGroup parent) {
        super(parent, com.renbetix.doufan.R.layout.my_order_top_image_layout);
    }

    @Override
    public void onInitItemView(View itemView) {
        imageView = itemView.findViewById(R.id.image);
        // The holder itself is the click listener, so a tap on the image goes through the base
        // holder's click handling.
        imageView.setOnClickListener(this);
    }

    @Override
    public void onInvalidateItemView(RecyclerItem imageRecyclerItem) {
        ImageInfo data = (ImageInfo) imageRecyclerItem.data;
        ImageView _imgView = imageView;
        if (data != null && data.isValid()){
            Context context = _imgView.getContext();
            int totalWidth = DisplayUtils.getMinScreenSize(context);
            // E.g. a shorter side of 1080px at density 3: 24dp is 72px, so 1008px is passed on.
            // Using the shorter side keeps the width the same in either orientation.
            int _imgViewWidth = totalWidth - DensityUtils.dpToPx(context,24.0F);
            CommonUtils.setAspectRatioSize(imageView,data.getWidth(),data.getHeight(),_imgViewWidth,DensityUtils.dpToPx(context,100.0F));
            CommonUtils.showView(_imgView);
        } else {
            CommonUtils.hideView(_imgView);
        }
        GlideImageLoader imageLoader = new GlideImageLoader(imageView);
        imageLoader.load(data.getImage());
        imageLoader.display();
    }
}
