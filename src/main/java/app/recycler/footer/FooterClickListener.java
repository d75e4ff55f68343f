/*
 * Click handler for a list footer that starts loading more only when the footer is idle and its
 * change to state 3 succeeds.
 */
package app.recycler.footer;

import android.view.View;

import com.lanlelio.library.android.ui.view.recycler.vh.footer.MstRecyclerFooter;

public class FooterClickListener implements View.OnClickListener {

    public final MstRecyclerFooter footer;

    public FooterClickListener(MstRecyclerFooter footer) {
        this.footer = footer;
    }

    @Override
    public void onClick(View v) {
        if (MstRecyclerFooter.isIdle(footer)) {
            // loadMore runs only after a successful state change, so a click whose state change
            // fails does nothing.
            if (MstRecyclerFooter.changeState(footer, 3)) {
                MstRecyclerFooter.loadMore(footer, true);
            }
        }
    }
}
