/*
 * Runnable that closes the given dialog through the manager and then shares the goods item from
 * the manager's activity.
 */
package app.cytelio;

import android.app.Dialog;

import app.model.goods.GoodsItem;
import app.shop.convert.ShoppingManager;

import com.renbetix.doufan.comp.norvatro.view.CyteLioDialog;

public class CyteLioTask implements Runnable {
    public final CyteLioManager presenter;
    public final CyteLioDialog dialog;
    public final GoodsItem item;

    public CyteLioTask(CyteLioManager presenter, CyteLioDialog dialog, GoodsItem item) {
        this.presenter = presenter;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void run() {
        // Because dismissal comes before the share call, the dialog is closed whatever the share
        // call then does.
        presenter.dismissDialog((Dialog) dialog);
        ShoppingManager.getInstance().shareProduct(presenter.getActivity(), item);
    }
}
