/*
 * A Runnable that asks the ShoppingManager singleton to open the Eleme coupon. The presenter's
 * activity is read when run() executes, not when the task is built.
 */
package app.waimai.share;

import app.shop.convert.ShoppingManager;

/**
 * Starts openElemeCoupon with no result callback.
 */
public class ElemeCouponTask implements Runnable {
    public final WaimaiSharePresenter presenter;

    public ElemeCouponTask(WaimaiSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ShoppingManager.getInstance().openElemeCoupon(presenter.getActivity());
    }
}
