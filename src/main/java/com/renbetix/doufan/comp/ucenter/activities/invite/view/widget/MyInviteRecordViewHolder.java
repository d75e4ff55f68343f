/*
 * Binds one InviteUser row of the invite list. onInitItemView looks up the icon and four text
 * views once per holder, and onInvalidateItemView fills them on each bind. The icon is loaded
 * through GlideImageLoader with a center crop followed by rounded corners. The name, reward and
 * amount texts go straight to their views, and the price is built as styled text with the currency
 * sign ahead of the amount.
 */
package com.renbetix.doufan.comp.ucenter.activities.invite.view.widget;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.ucenter.invite.model.bean.InviteUser;
import app.glide.wrapper.GlideImageLoader;
import app.recycler.item.RecyclerItem;
import app.display.density.DensityUtils;
import app.text.RichTextBuilder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.lanlelio.library.android.ui.view.recycler.vh.MstRecyclerBaseViewHolder;
import com.renbetix.doufan.R;

public class MyInviteRecordViewHolder extends MstRecyclerBaseViewHolder {

    public MyInviteRecordViewHolder(@NonNull ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_invite_record);
    }

    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView priceView;
    public TextView amountView;

    @Override
    public void onInitItemView(View itemView) {
        this.iconView = itemView.findViewById(R.id.invite_record_icon);
        this.titleView = itemView.findViewById(R.id.invite_record_title);
        this.subtitleView = itemView.findViewById(R.id.invite_record_subtitle);
        this.priceView = itemView.findViewById(R.id.invite_record_price);
        this.amountView = itemView.findViewById(R.id.invite_record_amount);
    }

    @Override
    public void onInvalidateItemView(RecyclerItem item) {
        // The cast relies on this holder being registered only for InviteUser, as
        // MyInviteInfoActivity does for type 2; a null data object would fail on the first getter.
        InviteUser data = (InviteUser) item.data;

        GlideImageLoader iconLoader = new GlideImageLoader(iconView);
        iconLoader.load(data.getUserIcon());
        // Order matters: the bitmap is first center-cropped to the view, then its corners are
        // rounded with a 27dp radius converted to pixels for the device's density.
        Transformation[] transformations = {
                new CenterCrop(),
                new RoundedCorners(DensityUtils.dpToPx(getItemView().getContext(), 27.0F))
        };
        BaseRequestOptions requestOptions = iconLoader.requestOptions;
        // Transformations are attached only when the loader exposes request options; without them
        // the icon is displayed untransformed.
        if (requestOptions != null) {
            requestOptions.transform(transformations);
        }
        // display runs after the options are configured, so the request picks up the
        // transformations.
        iconLoader.display();

        titleView.setText(data.getUserName());
        subtitleView.setText(data.getRewardDesc());

        // currency sign in a smaller size, followed by the amount
        RichTextBuilder priceFormatter = new RichTextBuilder();
        priceFormatter.text = "￥";
        priceFormatter.size = 12;
        priceFormatter.append();
        priceFormatter.text = data.getInviteAmount();
        priceFormatter.append();
        // result is read only after both appends, so it holds the sign followed by the amount.
        priceView.setText(priceFormatter.result);

        amountView.setText(data.getAmountDesc());
    }
}
