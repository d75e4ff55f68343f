/*
 * Android Handler bound to the given Looper that passes each message it handles to the model's
 * onClipboardMessage after the base Handler runs.
 */
package app.norvatro.model;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.renbetix.doufan.comp.norvatro.model.ProfanProdModel;

public class ProdModelHandler extends Handler {
    public final ProfanProdModel model;

    public ProdModelHandler(ProfanProdModel model, Looper looper) {
        super(looper);
        this.model = model;
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        super.handleMessage(message);
        model.onClipboardMessage(message);
    }
}
