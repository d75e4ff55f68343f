/*
 * Picks the next step for a goods pop. When the goods are available, it toggles the favourite at
 * once. Otherwise it goes through checkAuthType with request code 1 and a ReminderDialogAction,
 * which later calls checkGoodsPop with this runner's activity and dialog.
 */
package app.norvatro.check;

import android.app.Activity;

import app.velrono.model.PopInfo;

import com.renbetix.doufan.comp.norvatro.view.CyteLioDialog;

public class CyteLioRetryRunner
        implements Runnable {
    public final CyteLioManager service;
    public final PopInfo info;
    public final Activity activity;
    public final CyteLioDialog dialog;

    public CyteLioRetryRunner(CyteLioManager service, PopInfo info, Activity activity, CyteLioDialog dialog) {
        this.service = service;
        this.info = info;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (this.info.isGoodsAvailable()) {
            this.service.toggleFavorite(this.activity, this.dialog);
        } else {
            // The request code here is 1; CyteLioRunner passes 2.
            this.service.checkAuthType(this.activity, 1, new ReminderDialogAction(this));
        }
    }
}
