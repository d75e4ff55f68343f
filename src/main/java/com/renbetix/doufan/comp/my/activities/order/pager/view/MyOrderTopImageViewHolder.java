/*
 * Binds the ImageInfo banner at the top of the order list. When there is no info or no image, it
 * hides the view and makes no request. Otherwise it sizes the view against the screen width and a
 * fixed height, shows it and loads the image URL. The holder registers itself as the image's click
 * listener.
 */
package com.renbetix.doufan.comp.my.activities.order.pager.view;

import shared.support.util.CommonUtils;
import shared.monster.android.core.image.loader.ImageRequest;
import shared.monster.android.core.ui.recycler.adapter.data.RecyclerItemData;
import shared.monster.android.core.utils.screen.ScreenUtils;
import shared.monster.android.core.utils.density.DensityUtils;
import shared.doufan.app.comp.common.model.banner.ImageInfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.R;

import com.zenderex.library.android.ui.view.recycler.vh.MonsterRecyclerBaseViewHolder;

/**
 * 我的订单界面列表顶部图片的 ViewHolder
 */
public class MyOrderTopImageViewHolder extends MonsterRecyclerBaseViewHolder {

    public ImageView imageView;

    public MyOrderTopImageViewHolder(ViewGroup parent) {
        super(parent, 2131427437);
    }

    @Override
    public void onInitItemView(View itemView) {
        imageView = (ImageView) itemView.findViewById(R.id.image);
        imageView.setOnClickListener(this);
    }

    @Override
    public void onInvalidateItemView(RecyclerItemData itemData) {

        ImageInfo info = (ImageInfo) itemData.data;

        ImageView imageView = this.imageView;
        // Returning early skips the image request for an empty item.
        if (info == null || !info.hasImage()) {
            CommonUtils.hideView(imageView);
            return;
        } else {
            Context context = imageView.getContext();
            int screenWidth = ScreenUtils.getScreenWidth(context);
            // Bounds are the screen width minus 12dp per side, with a fixed 100dp height. At a
            // density of 3 on a 1080px screen, that gives 1080 - 72 = 1008px wide and 300px high,
            // and adjustImageSize fits the image's own size into those bounds.
            int imageWidth = screenWidth - DensityUtils.dpToPx(context, 12 * 2);
            int imageHeight = DensityUtils.dpToPx(context, 100);
            CommonUtils.adjustImageSize(this.imageView, info.getImageWidth(), info.getImageHeight(), imageWidth, imageHeight);
            // Showing explicitly matters because a recycled holder may have been hidden by an
            // earlier empty item.
            CommonUtils.showView(imageView);
        }

        ImageRequest imageRequest = new ImageRequest(this.imageView);
        imageRequest.setSource(info.getImageUrl());
        imageRequest.display();

    }
}
