/*
 * Binds a ProductMall into a fixed-width item view showing an icon, name, order count and amount.
 * The width comes from the static itemWidth shared by every holder, so setItemWidth should be
 * called before items are created or bound. The width is reapplied on bind so recycled views
 * follow a later change. setSelectedState swaps the item background between selected and normal
 * drawables.
 */
package com.renbetix.doufan.comp.main.activities.main.view.shopping.view.widget.header.velrono;

import app.shopping.home.model.ProductMall;
import app.glide.wrapper.GlideImageLoader;
import app.recycler.item.RecyclerItem;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlelio.library.android.ui.view.recycler.vh.MstRecyclerBaseViewHolder;
import com.renbetix.doufan.R;

/**
 * 返利：ItemHolder
 */

public class ShoppingHomeHeadVelronoViewHolder extends MstRecyclerBaseViewHolder {

    /**
     * Shared by all instances; 0 until setItemWidth is called.
     */
    public static int itemWidth;

    public View containerView;
    public ImageView image; //图标
    public TextView titleText; //标题
    public TextView subtitleText; //描述
    public TextView priceText; //价格

    public boolean selected; //是否被选中

    public static void setItemWidth(int itemWidth) {
        ShoppingHomeHeadVelronoViewHolder.itemWidth = itemWidth;
    }

    public ShoppingHomeHeadVelronoViewHolder(ViewGroup parent) {
        super(parent, R.layout.shop_home_header_velrono_item_layout);
    }

    @Override
    public void onInitItemView(View view) {
        containerView = view;
        // Runs before the child lookups, and again on each bind, so the item never keeps a stale
        // width.
        setViewWidth(this.containerView, itemWidth);

        image = view.findViewById(R.id.image);
        titleText = view.findViewById(R.id.title);
        subtitleText = view.findViewById(R.id.subtitle);
        priceText = view.findViewById(R.id.price);
    }

    @Override
    public void onInvalidateItemView(RecyclerItem recyclerItem) {
        setViewWidth(this.containerView, itemWidth);

        // The item's data must be a ProductMall; anything else fails this cast.
        final ProductMall mall = (ProductMall) recyclerItem.data;
        {
            final GlideImageLoader imageLoader = new GlideImageLoader(image);
            imageLoader.load(mall.getIcon());
            imageLoader.display();
        }

        titleText.setText(mall.getMall());

        subtitleText.setText(mall.getOrderCount());

        priceText.setText(mall.getAmount());
    }

    /**
     * Does nothing when the view has no layout params; returns early when the width already
     * matches, which avoids a needless setLayoutParams and relayout on each bind.
     */
    public final void setViewWidth(View view, int width){
        final ViewGroup.LayoutParams layoutParams = view == null ? null : view.getLayoutParams();
        if (layoutParams != null) {
            if (layoutParams.width == width){
                return;
            }
            layoutParams.width = width;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置选中状态
     */
    public void setSelectedState(boolean selected){
        // The background changes only on a real state change after initialization; selected starts
        // false, so a first call with false keeps the layout's own background.
        if (containerView != null && this.selected != selected) {
            itemView.setBackgroundResource(selected ? R.drawable.shop_home_header_velrono_item_selected_bg : R.drawable.shop_home_header_velrono_item_normal_bg);
        }
        // Recorded even when the background was not changed, so the next call compares against the
        // latest requested state.
        this.selected = selected;
    }
}
