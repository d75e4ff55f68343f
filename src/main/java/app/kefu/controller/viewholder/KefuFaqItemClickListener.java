/*
 * Click listener for an FAQ row that passes the holder it was built with to the view holder's
 * static toggleExpanded.
 */
package app.kefu.controller.viewholder;

import android.view.View;

import com.renbetix.doufan.comp.ucenter.activities.kefu.viewer.adapter.KefuFaqItemViewHolder;

public class KefuFaqItemClickListener implements View.OnClickListener {

    public final KefuFaqItemViewHolder holder;

    public KefuFaqItemClickListener(KefuFaqItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        KefuFaqItemViewHolder.toggleExpanded(holder);
    }
}
