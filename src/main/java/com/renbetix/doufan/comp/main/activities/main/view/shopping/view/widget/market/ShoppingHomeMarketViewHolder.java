/*
 * Shows one market item in the shopping home list with its image, title, subtitle and price. A
 * single static width is shared by every holder. setWidth should run before items bind, and each
 * bind reapplies the width so recycled holders pick up a change. Binding reads a MarketItem from
 * the entity's obj and starts an image load for its image URL.
 */
package com.renbetix.doufan.comp.main.activities.main.view.shopping.view.widget.market;

import shared.app.client.module.main.activities.home.view.shopping.market.model.MarketItem;
import shared.library.core.base.image.loader.ImageLoader;
import shared.library.core.base.ui.view.recycler.entity.RecyclerEntity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderex.library.android.ui.view.recycler.vh.MonsterRecyclerBaseViewHolder;
import com.renbetix.doufan.R;

public class ShoppingHomeMarketViewHolder extends MonsterRecyclerBaseViewHolder {

    /**
     * Left at 0, applyWidth sets each item's layout width to 0.
     */
    public static int width;

    public View itemView;
    public ImageView imageView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView priceView;

    public static void setWidth(int width) {
        ShoppingHomeMarketViewHolder.width = width;
    }

    public ShoppingHomeMarketViewHolder(ViewGroup parent) {
        super(parent, R.layout.comp_main_shopping_recyclerview_market_item);
    }

    @Override
    public void onInitItemView(View itemView) {
        this.itemView = itemView;

        applyWidth(itemView, width);

        imageView = itemView.findViewById(R.id.shopping_mall_image);
        titleView = itemView.findViewById(R.id.shopping_mall_title);
        subtitleView = itemView.findViewById(R.id.shopping_mall_subtitle);
        priceView = itemView.findViewById(R.id.shopping_mall_price);
    }

    @Override
    public void onInvalidateItemView(RecyclerEntity data) {
        applyWidth(itemView, width);

        // The cast fails if the entity carries anything other than a MarketItem.
        MarketItem obj = (MarketItem) data.obj;
        // A new loader is created on each bind for the same image view.
        ImageLoader displayer = new ImageLoader(imageView);
        displayer.setUrl(obj.getImageUrl());
        displayer.load();

        titleView.setText(obj.getTitle());
        subtitleView.setText(obj.getSubtitle());
        priceView.setText(obj.getPrice());
    }

    public final void applyWidth(View itemView, int width) {
        ViewGroup.LayoutParams lp = itemView == null ? null : itemView.getLayoutParams();
        // Skipping an unchanged width avoids setLayoutParams and the layout pass it requests; a
        // null view or missing layout params are left alone.
        if (lp != null && lp.width != width) {
            lp.width = width;
            itemView.setLayoutParams(lp);
        }
    }
}
