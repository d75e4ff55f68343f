/*
 * Holds the presenter and the item chosen in confirmCancel until the dialog is confirmed, then
 * asks the controller to cancel that item; CancelFavoriteRunnable reads both fields back.
 */
package app.collect.presenter;

import app.collect.model.CollectController;
import app.model.goods.GoodsItem;

public class ConfirmCancelRunnable implements Runnable {
    public final CollectPresenter presenter;
    public final GoodsItem item;

    public ConfirmCancelRunnable(CollectPresenter presenter, GoodsItem item){
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void run() {
        CollectController controller = presenter.getModel();
        controller.cancelCollect(item, new CancelFavoriteRunnable(this));
    }
}
