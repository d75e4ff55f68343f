/*
 * Tells DiffUtil how the market list changed. setLists stores the old and new lists and must run
 * before the diff is computed; the size and per-position callbacks then read them. Items match by
 * id, and matched items count as unchanged when their subtitle and price are equal.
 */
package com.renbetix.doufan.comp.main.activities.main.view.shopping.view.widget.market;

import shared.app.client.module.main.activities.home.view.shopping.market.model.MarketItem;
import shared.util.common.Utils;

import android.util.Log;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class ShoppingHomeMarketDiffCallback extends DiffUtil.Callback {

    public List<MarketItem> oldList;
    public List<MarketItem> newList;

    public void setLists(List<MarketItem> oldList, List<MarketItem> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return Utils.size(oldList);
    }

    @Override
    public int getNewListSize() {
        return Utils.size(newList);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        MarketItem oldItem = Utils.getItem(oldList, oldItemPosition);
        MarketItem newItem = Utils.getItem(newList, newItemPosition);
        // A null item at either position never matches, so it is treated as removed or inserted.
        return oldItem != null && newItem != null && oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        MarketItem oldItem = Utils.getItem(oldList, oldItemPosition);
        MarketItem newItem = Utils.getItem(newList, newItemPosition);

        boolean isSame = false;

        if (oldItem != null && newItem != null) {
            // Despite the variable names, subtitle and price are the only fields compared, so a
            // changed title or image alone does not trigger a rebind.
            String oldName = oldItem.getSubtitle();
            String newName = newItem.getSubtitle();

            String oldUrl = oldItem.getPrice();
            String newUrl = newItem.getPrice();

            isSame = Utils.isEqual((CharSequence) oldName, (CharSequence) newName)
                    && Utils.isEqual((CharSequence) oldUrl, (CharSequence) newUrl);

            // Logs only when Utils.debug is on, to trace which items compare equal.
            if (Utils.debug)
                Log.d(ShoppingHomeMarketDiffCallback.class.getSimpleName(), "areContentsTheSame mall = " + oldItem.getTitle() + ", isSame = " + isSame);
        }

        return isSame;
    }
}
