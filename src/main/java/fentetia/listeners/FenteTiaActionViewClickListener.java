/*
 * Click listener that passes the stored FenteTiaActivity and the clicked view to
 * FenteTiaActivity.copyOriginContent.
 */
package fentetia.listeners;

import android.view.View;

import com.renbetix.doufan.comp.buy.activities.share.FenteTiaActivity;

public class FenteTiaActionViewClickListener implements View.OnClickListener {
    public final FenteTiaActivity activity;

    public FenteTiaActionViewClickListener(FenteTiaActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FenteTiaActivity.copyOriginContent(this.activity, view);
    }
}
