/*
 * Click listener that finishes the stored FenteTiaActivity, whichever view triggered it.
 */
package fentetia.listeners;

import android.view.View;

import com.renbetix.doufan.comp.buy.activities.share.FenteTiaActivity;

public class FenteTiaFinishListener implements View.OnClickListener {
    public final FenteTiaActivity activity;

    public FenteTiaFinishListener(FenteTiaActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
