/*
 * Tells DiffUtil how an old and a new list of ProductMall rows differ, so a RecyclerView rebinds
 * only the rows that changed. setLists must supply both lists before a diff is computed. Sizes and
 * elements are read through CommonUtils helpers. A null element on either side matches nothing, so
 * such a row is treated as removed and added rather than kept.
 */
package com.renbetix.doufan.comp.main.activities.main.view.shopping.view.widget.header.velrono;

import app.common.CommonUtils;
import app.shopping.home.model.ProductMall;

import android.util.Log;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * 返利
 */

public class ShoppingHomeHeadVelronoDiffCallback extends DiffUtil.Callback {

    public List<ProductMall> oldList;
    public List<ProductMall> newList;

    /**
     * Only the references are stored. Changing either list while a diff runs changes what the
     * callbacks compare.
     */
    public void setLists(List<ProductMall> oldList,
                         List<ProductMall> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return CommonUtils.sizeOf(this.oldList);
    }

    @Override
    public int getNewListSize() {
        return CommonUtils.sizeOf(this.newList);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        final ProductMall oldMall = CommonUtils.getListElementOrNull(oldList, oldItemPosition);
        final ProductMall newMall = CommonUtils.getListElementOrNull(newList, newItemPosition);
        // Items are matched by id. A null item on either side never matches.
        return oldMall != null && newMall != null
                && oldMall.getMallCode() == newMall.getMallCode();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        final ProductMall oldMall = CommonUtils.getListElementOrNull(oldList, oldItemPosition);
        final ProductMall newMall = CommonUtils.getListElementOrNull(newList, newItemPosition);
        // Only order count and amount are compared. A change to the mall name or icon alone is
        // reported as the same content and does not rebind the row.
        boolean isSame = oldMall != null && newMall != null;
        // If either mall is null, isSame stays false and the row counts as changed.
        if (isSame){
            {
                final String oldOrderCount  = oldMall.getOrderCount();
                final String newOrderCount  = newMall.getOrderCount();
                isSame = CommonUtils.equalsNullSafe(oldOrderCount, newOrderCount);
            }
            {
                final String oldAmount  = oldMall.getAmount();
                final String newAmount  = newMall.getAmount();
                // Example: counts "3" and "3" give true, then amounts "1.50" and "2.00" give
                // false, so the row is rebound.
                isSame = isSame && CommonUtils.equalsNullSafe(oldAmount, newAmount);
            }
            // Logs only when CommonUtils.debugEnabled is set, and only for pairs where both malls
            // exist, so oldMall is non-null here.
            if (CommonUtils.debugEnabled){
                Log.d(ShoppingHomeHeadVelronoDiffCallback.class.getSimpleName(), "areContentsTheSame mall = " + oldMall.getMall() + ", isSame = " + isSame);
            }
        }
        return isSame;
    }
}
