/*
 * Reports a click on the failed view to its LeafView through the static notifyViewClick, tagged
 * with STATUS_FAILED.
 */
package lib.ui.base.widget.leaf.click;

import android.view.View;

import com.lanlelio.library.android.widget.leaf.LeafView;

/**
 * LeafView 的失败视图被点击时，通知 LeafView 的 Listener
 */
public class LeafFailedClickListener implements View.OnClickListener {

    public LeafView leafView;

    public LeafFailedClickListener(LeafView leafView) {
        this.leafView = leafView;
    }

    @Override
    public void onClick(View v) {
        LeafView.notifyViewClick(leafView, LeafView.STATUS_FAILED, v);
    }
}
