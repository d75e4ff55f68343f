/*
 * Handler bound to the given Looper that ends the held dialog's countdown through
 * CyteLioDialog.finishCountdown for each message it handles, whatever the message holds.
 */
package app.velrono.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renbetix.doufan.comp.norvatro.view.CyteLioDialog;

public class CyteLioHandler extends Handler {

    public final CyteLioDialog dialog;

    public CyteLioHandler(CyteLioDialog dialog, Looper looper) {
        super(looper);
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        CyteLioDialog.finishCountdown(this.dialog);
    }
}
