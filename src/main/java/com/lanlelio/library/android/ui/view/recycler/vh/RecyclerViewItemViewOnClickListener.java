/*
 * Receives the clicked holder's RecyclerItem, carrying its bound data and position.
 */
package com.lanlelio.library.android.ui.view.recycler.vh;

import app.recycler.item.RecyclerItem;

public interface RecyclerViewItemViewOnClickListener {
    void onRecyclerViewItemViewClick(RecyclerItem itemData);
}
