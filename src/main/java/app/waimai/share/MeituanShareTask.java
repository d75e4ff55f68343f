/*
 * A Runnable that fetches Meituan share data for the presenter's activity at run time. A new
 * MeituanShareResultRunnable keeps this task, and through it the presenter, for the outcome.
 */
package app.waimai.share;

import app.shop.convert.ShoppingManager;

/**
 * Starts fetchMeituanShare, with MeituanShareResultRunnable handling the outcome.
 */
public class MeituanShareTask implements Runnable {
    public final WaimaiSharePresenter presenter;

    public MeituanShareTask(WaimaiSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ShoppingManager.getInstance().fetchMeituanShare(presenter.getActivity(), new MeituanShareResultRunnable(this));
    }
}
