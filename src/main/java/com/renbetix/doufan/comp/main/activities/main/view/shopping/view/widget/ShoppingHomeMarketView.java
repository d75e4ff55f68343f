/*
 * Binds up to three market entries from ShoppingHomeData to three fixed item views found in
 * onFinishInflate. refresh takes the entries at positions 0, 1 and 2 of the market list through
 * ListUtils.getOrNull and passes each to bindItem with its view. bindItem writes each entry's rate
 * and description into the item's text views.
 */
package com.renbetix.doufan.comp.main.activities.main.view.shopping.view.widget;

import core.base.android.data.collection.list.ListUtils;
import core.app.client.module.home.page.main.view.shopping.data.model.MarketItem;
import core.app.client.module.home.page.main.view.shopping.data.model.ShoppingHomeData;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.umeng.umzid.R;

import java.util.List;

public class ShoppingHomeMarketView extends LinearLayout
{

    public View firstItemView;

    public View secondItemView;

    public View thirdItemView;

    public ShoppingHomeMarketView(@NonNull Context context)
    {
        super(context);
    }

    public ShoppingHomeMarketView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ShoppingHomeMarketView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public ShoppingHomeMarketView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onFinishInflate()
    {
        super.onFinishInflate();
        firstItemView = findViewById(R.id.view_home_market_item_1);
        secondItemView = findViewById(R.id.view_home_market_item_2);
        thirdItemView = findViewById(R.id.view_home_market_item_3);
    }

    public void refresh(ShoppingHomeData data)
    {
        // Null data gives a null list, which is passed to getOrNull for every slot, just as a
        // short list is.
        List<MarketItem> items = data == null ? null : data.getMarketItems();
        bindItem(firstItemView, ListUtils.getOrNull(items, 0));
        bindItem(secondItemView, ListUtils.getOrNull(items, 1));
        bindItem(thirdItemView, ListUtils.getOrNull(items, 2));
    }

    private void setTextBold(View itemView)
    {
        TextView nameView = itemView.findViewById(R.id.tv_home_market_item_name);
        nameView.getPaint().setFakeBoldText(true);
    }

    public final void bindItem(View itemView, MarketItem itemData)
    {
        // Item views missing from the layout are skipped quietly.
        if (null == itemView)
        {
            return;
        }

        if (null == itemData)
        {
            // A missing entry is replaced by a fresh MarketItem. Its rate and description are then
            // written, overwriting any text from an earlier refresh rather than leaving it stale.
            itemData = new MarketItem();
        }

        ((TextView) itemView.findViewById(R.id.tv_home_market_item_rate)).setText(itemData.getRate());
        ((TextView) itemView.findViewById(R.id.tv_home_market_item_desc)).setText(itemData.getDesc());
    }
}
