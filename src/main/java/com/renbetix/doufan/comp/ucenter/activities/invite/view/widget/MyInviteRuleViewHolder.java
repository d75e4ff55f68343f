/*
 * Binds the InviteInfo item of the invite list as a single rules banner image. When the item or
 * its banner is null, the image view is hidden and nothing loads. Otherwise the view is sized to
 * the banner's aspect ratio at a fixed width, loaded through GlideImageLoader with a center crop
 * and 12dp rounded corners, and then shown.
 */
package com.renbetix.doufan.comp.ucenter.activities.invite.view.widget;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.common.CommonUtils;
import app.model.image.ImageInfo;
import app.ucenter.invite.model.bean.InviteInfo;
import app.glide.wrapper.GlideImageLoader;
import app.recycler.item.RecyclerItem;
import app.display.density.DensityUtils;
import app.display.DisplayUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.lanlelio.library.android.ui.view.recycler.vh.MstRecyclerBaseViewHolder;
import com.renbetix.doufan.R;

public class MyInviteRuleViewHolder extends MstRecyclerBaseViewHolder {

    public MyInviteRuleViewHolder(@NonNull ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_invite_rule);
    }

    public ImageView imageView;

    @Override
    public void onInitItemView(View itemView) {
        this.imageView = itemView.findViewById(R.id.invite_rule_image);
    }

    @Override
    public void onInvalidateItemView(RecyclerItem item) {
        InviteInfo invite = (InviteInfo) item.data;

        // A null item and a null banner are handled alike: both hide the image and return before
        // any sizing or loading.
        ImageInfo imageInfo = null == invite ? null : invite.getRulesBanner();
        if (null == imageInfo) {
            CommonUtils.hideView(imageView);
            return;
        }

        // banner spans the screen width minus a 12dp margin on each side
        Context context = getItemView().getContext();
        int screenWidth = DisplayUtils.getMinScreenSize(context);
        int dp12 = DensityUtils.dpToPx(context, 12.0F);
        // Worked example: if getMinScreenSize returns 1080 and 12dp is 36px, fixedWidth = 1080 -
        // 36 - 36 = 1008.
        int fixedWidth = screenWidth - dp12 - dp12;
        int fixedHeight = 0;
        // Only the width is fixed here; the banner's own width and height are passed alongside it,
        // with zero as the height.
        CommonUtils.setAspectRatioSize(imageView, imageInfo.getWidth(), imageInfo.getHeight(), fixedWidth, fixedHeight);

        GlideImageLoader imageLoader = new GlideImageLoader(imageView);
        imageLoader.load(imageInfo.getImage());
        Transformation[] transformations = {
                new CenterCrop(),
                new RoundedCorners(dp12)
        };
        BaseRequestOptions requestOptions = imageLoader.requestOptions;
        if (requestOptions != null) {
            requestOptions.transform(transformations);
        }
        imageLoader.display();

        // showView runs on every successful bind, so a recycled holder that an earlier bind with
        // no banner had hidden becomes visible again.
        CommonUtils.showView(imageView);
    }
}
