/*
 * Handles confirmation in the PDD auth dialog for one PopInfo item, routing the item's hint by
 * authType through the shared CyteLioManager.
 */
package app.cytelio;

import app.velrono.model.PopInfo;

import com.renbetix.doufan.comp.norvatro.model.ProfanProdModel;
import com.renbetix.doufan.comp.norvatro.view.pdd.CyteLioPddAuthDialog;

public class CyteLioPddAuthListener implements CyteLioPddAuthDialog.Listener {
    public final CyteLioManager presenter;
    public final int authType;
    public final PopInfo item;

    public CyteLioPddAuthListener(CyteLioManager presenter, int authType, PopInfo item) {
        this.presenter = presenter;
        this.authType = authType;
        this.item = item;
    }

    @Override
    public void onConfirm() {
        // Type 2 sends the hint to the manager's text check, and every other value pastes it
        // instead.
        if (authType == 2) {
            presenter.notifyCheckText(item.getHint());
        } else {
            String hint = item.getHint();
            ProfanProdModel prodModel = presenter.prodModel;
            // Without a product model, the hint is dropped.
            if (prodModel != null) {
                prodModel.pasteText(hint);
            }
        }
    }
}
