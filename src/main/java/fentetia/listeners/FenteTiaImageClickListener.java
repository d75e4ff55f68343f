/*
 * Click listener that calls FenteTiaImageItemViewHolder.toggleSelection on its holder, so a tap on
 * the bound view toggles that item's selection.
 */
package fentetia.listeners;

import android.view.View;

import com.renbetix.doufan.comp.buy.activities.share.FenteTiaImageItemViewHolder;

public class FenteTiaImageClickListener implements View.OnClickListener {
    public final FenteTiaImageItemViewHolder holder;

    public FenteTiaImageClickListener(FenteTiaImageItemViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        FenteTiaImageItemViewHolder.toggleSelection(this.holder);
    }
}
