package app.waimai.share;

import app.shop.convert.ShoppingManager;

/**
 * Starts openElemeCoupon with no result callback.
 */
public class ShareCancelTask implements Runnable {
    public final WaimaiSharePresenter presenter;

    public ShareCancelTask(WaimaiSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ShoppingManager.getInstance().openElemeCoupon(presenter.getActivity());
    }
}
