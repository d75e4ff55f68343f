/*
 * Notified once per data view holder the adapter creates, after initView.
 */
package com.zenderex.library.android.ui.view.recycler.vh;

public interface MonsterRecyclerViewHolderListener {
    void onViewHolderCreated(MonsterRecyclerBaseViewHolder vh);
}
