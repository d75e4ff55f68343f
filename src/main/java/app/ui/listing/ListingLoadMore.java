/*
 * Bridges the recycler footer's load-more callback to a DofanListing's listener, read at call
 * time; reTry is passed through, and false is returned when no listener is attached.
 */
package app.ui.listing;

import com.lanlelio.library.android.ui.view.recycler.vh.footer.MstRecyclerFooter;
import com.renbetix.doufan.comp.common.ui.DofanListing;

/**
 * 实现更多加载回调
 */
public class ListingLoadMore implements MstRecyclerFooter.ILoadMoreListener {

    public final DofanListing listing;

    public ListingLoadMore(DofanListing listing) {
        this.listing = listing;
    }

    @Override
    public boolean onLoadMore(boolean reTry) {
        return listing.listener == null ? false : listing.listener.onLoadMore(reTry);
    }
}
