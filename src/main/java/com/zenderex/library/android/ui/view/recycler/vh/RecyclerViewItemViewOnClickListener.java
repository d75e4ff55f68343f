/*
 * Receives item clicks as the holder's ItemData, carrying bound data and position.
 */
package com.zenderex.library.android.ui.view.recycler.vh;

import shared.framework.android.base.ui.view.recycler.item.ItemData;

public interface RecyclerViewItemViewOnClickListener {

    void onRecyclerViewItemViewClick(ItemData itemData);
}
