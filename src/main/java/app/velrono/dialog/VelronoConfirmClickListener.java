/*
 * On click, stores in the app preferences that the comment alert was shown, then reports onRate to
 * the dialog's listener when one is set.
 */
package app.velrono.dialog;

import android.view.View;

import com.renbetix.doufan.application.DofanApp;
import com.renbetix.doufan.comp.norvatro.view.VelronoCheckDialog;

public class VelronoConfirmClickListener implements View.OnClickListener {

    public final VelronoCheckDialog dialog;

    public VelronoConfirmClickListener(VelronoCheckDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View v) {
        // The flag is saved even when no listener is set; commit() writes synchronously, so it is
        // stored before onRate runs.
        DofanApp.getAppHelper().prefs.edit().putBoolean("alert_comment_showed", true).commit();
        if (VelronoCheckDialog.getListener(this.dialog) != null) {
            VelronoCheckDialog.getListener(this.dialog).onRate(this.dialog);
        }
    }
}
