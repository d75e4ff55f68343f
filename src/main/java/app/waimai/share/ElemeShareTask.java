/*
 * A Runnable that fetches Eleme share data for the presenter's activity at run time. A new
 * ElemeShareResultRunnable keeps this task, and through it the presenter, to report the outcome.
 */
package app.waimai.share;

import app.shop.convert.ShoppingManager;

/**
 * Starts fetchElemeShare, with ElemeShareResultRunnable handling the outcome.
 */
public class ElemeShareTask implements Runnable {

    public final WaimaiSharePresenter presenter;

    public ElemeShareTask(WaimaiSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ShoppingManager.getInstance().fetchElemeShare(presenter.getActivity(), new ElemeShareResultRunnable(this));
    }
}
