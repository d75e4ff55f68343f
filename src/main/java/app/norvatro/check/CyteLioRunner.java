/*
 * Counterpart of CyteLioRetryRunner for the link dialog. Available goods open the link dialog at
 * once. Unavailable goods go through checkAuthType with request code 2 and a ShowDialogAction,
 * which opens the same link dialog when checkAuthType runs it.
 */
package app.norvatro.check;

import android.app.Activity;

import app.velrono.model.PopInfo;

import com.renbetix.doufan.comp.norvatro.view.CyteLioDialog;

public class CyteLioRunner
        implements Runnable {

    public final CyteLioManager service;
    public final PopInfo info;
    public final Activity activity;
    public final CyteLioDialog dialog;

    public CyteLioRunner(CyteLioManager service, PopInfo info, Activity activity, CyteLioDialog dialog) {
        this.service = service;
        this.info = info;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (this.info.isGoodsAvailable()) {
            this.service.showLinkDialog(this.activity, this.dialog);
        } else {
            // The request code here is 2; CyteLioRetryRunner passes 1.
            this.service.checkAuthType(this.activity, 2, new ShowDialogAction(this));
        }
    }
}
