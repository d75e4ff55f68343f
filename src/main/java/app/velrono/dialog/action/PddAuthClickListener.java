/*
 * Click listener that starts the held CyteLioPddAuthDialog's auth through
 * CyteLioPddAuthDialog.startAuth, whichever view was clicked.
 */
package app.velrono.dialog.action;

import android.view.View;

import com.renbetix.doufan.comp.norvatro.view.pdd.CyteLioPddAuthDialog;

public class PddAuthClickListener implements View.OnClickListener {

    public final CyteLioPddAuthDialog dialog;

    public PddAuthClickListener(CyteLioPddAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View it) {
        CyteLioPddAuthDialog.startAuth(this.dialog);
    }
}
