package fentetia.listeners;

import android.view.View;

import com.renbetix.doufan.comp.buy.activities.share.FenteTiaActivity;

/**
 * Despite the class name, a click saves the selected images to the album.
 */
public class FenteTiaCloseClickListener implements View.OnClickListener {
    public final FenteTiaActivity activity;

    public FenteTiaCloseClickListener(FenteTiaActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FenteTiaActivity.saveSelectedImages(this.activity);
    }
}
