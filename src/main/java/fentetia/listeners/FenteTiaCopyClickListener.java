/*
 * Click listener that passes the stored FenteTiaActivity and the clicked view to
 * FenteTiaActivity.copyCmdContent.
 */
package fentetia.listeners;

import android.view.View;

import com.renbetix.doufan.comp.buy.activities.share.FenteTiaActivity;

public class FenteTiaCopyClickListener implements View.OnClickListener {
    public final FenteTiaActivity activity;

    public FenteTiaCopyClickListener(FenteTiaActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FenteTiaActivity.copyCmdContent(this.activity, view);
    }
}
