/*
 * Reports a click on the no-network view to its LeafView through the static notifyViewClick,
 * tagged with STATUS_NONET.
 */
package lib.ui.base.widget.leaf.click;

import android.view.View;

import com.lanlelio.library.android.widget.leaf.LeafView;

/**
 * LeafView 的无网视图被点击时，通知 LeafView 的 Listener
 */
public class LeafNonetClickListener implements View.OnClickListener {

    public LeafView leafView;

    public LeafNonetClickListener(LeafView leafView) {
        this.leafView = leafView;
    }

    @Override
    public void onClick(View v) {
        LeafView.notifyViewClick(leafView, LeafView.STATUS_NONET, v);
    }
}
