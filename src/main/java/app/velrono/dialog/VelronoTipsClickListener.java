package app.velrono.dialog;

import android.view.View;

import app.model.image.ImageInfo;

import com.renbetix.doufan.comp.norvatro.view.VelronoCheckDialog;

/**
 * Passes the image given at construction to the listener's onShareClick; does nothing without a
 * listener.
 */
public class VelronoTipsClickListener implements View.OnClickListener {

    public final VelronoCheckDialog dialog;
    public final ImageInfo tipsImage;

    public VelronoTipsClickListener(VelronoCheckDialog dialog, ImageInfo tipsImage) {
        this.dialog = dialog;
        this.tipsImage = tipsImage;
    }

    @Override
    public void onClick(android.view.View v) {
        if (VelronoCheckDialog.getListener(this.dialog) != null) {
            VelronoCheckDialog.getListener(this.dialog).onShareClick(this.tipsImage);
        }
    }
}
