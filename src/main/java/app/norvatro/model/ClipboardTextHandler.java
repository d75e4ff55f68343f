/*
 * Receives clipboard text for a ProfanProdModel: empty text sets the model's state to 0 and
 * reports type 1 with no result, while other text cancels pending work and starts a type-1 pop
 * check.
 */
package app.norvatro.model;

import app.common.CommonUtils;

import com.renbetix.doufan.comp.norvatro.model.ProfanProdModel;

public class ClipboardTextHandler implements ProfanProdModel.ClipboardTextCallback {

    public final ProfanProdModel model;

    public ClipboardTextHandler(ProfanProdModel model) {
        this.model = model;
    }

    @Override
    public void onText(String clipText) {
        if (CommonUtils.isEmpty(clipText)) {
            model.state = 0;
            if(model.listener != null)
            {
            	model.listener.onCheckResult(1, null);
            }
            return;
        }
        model.cancelPending();
        model.requestPopCheck(1, clipText);
    }
}
