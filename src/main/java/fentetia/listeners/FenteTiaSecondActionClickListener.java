/*
 * Click listener that passes the stored FenteTiaActivity and the clicked view to
 * FenteTiaActivity.copyCustomContent.
 */
package fentetia.listeners;

import android.view.View;

import com.renbetix.doufan.comp.buy.activities.share.FenteTiaActivity;

public class FenteTiaSecondActionClickListener implements View.OnClickListener {
    public final FenteTiaActivity activity;

    public FenteTiaSecondActionClickListener(FenteTiaActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FenteTiaActivity.copyCustomContent(this.activity, view);
    }
}
