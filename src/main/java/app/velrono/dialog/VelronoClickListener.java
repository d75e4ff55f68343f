/*
 * Click listener that reports onClose, with the dialog itself, to the dialog's listener; it does
 * not dismiss the dialog and does nothing without a listener.
 */
package app.velrono.dialog;

import android.view.View;

import com.renbetix.doufan.comp.norvatro.view.VelronoCheckDialog;

public class VelronoClickListener implements View.OnClickListener {

    public final VelronoCheckDialog dialog;

    public VelronoClickListener(VelronoCheckDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View v) {
        if (VelronoCheckDialog.getListener(this.dialog) != null) {
            VelronoCheckDialog.getListener(this.dialog).onClose(this.dialog);
        }
    }
}
