/*
 * Hooks the adapter calls after creating, and after binding, each non-footer holder.
 */
package com.lanlelio.library.android.ui.view.recycler.vh;

public interface MstRecyclerViewHolderListener {
    void onCreated(MstRecyclerBaseViewHolder holder);
    void onBound(MstRecyclerBaseViewHolder holder, int position);
}
