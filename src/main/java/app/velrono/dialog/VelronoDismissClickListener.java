/*
 * Click listener that only dismisses the dialog; unlike the close and rate listeners, it never
 * notifies the dialog's listener.
 */
package app.velrono.dialog;

import android.view.View;

import com.renbetix.doufan.comp.norvatro.view.VelronoCheckDialog;

public class VelronoDismissClickListener implements View.OnClickListener {

    public final VelronoCheckDialog dialog;

    public VelronoDismissClickListener(VelronoCheckDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View v) {
        this.dialog.dismiss();
    }
}
