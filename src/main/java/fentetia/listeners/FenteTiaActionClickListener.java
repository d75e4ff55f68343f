/*
 * Click listener that calls FenteTiaActivity.openRuleLink on the stored activity, whichever view
 * was clicked.
 */
package fentetia.listeners;

import android.view.View;

import com.renbetix.doufan.comp.buy.activities.share.FenteTiaActivity;

public class FenteTiaActionClickListener implements View.OnClickListener {
    public final FenteTiaActivity activity;

    public FenteTiaActionClickListener(FenteTiaActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FenteTiaActivity.openRuleLink(this.activity);
    }
}
