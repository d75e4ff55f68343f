package app.waimai.share;

import app.shop.convert.ShoppingManager;

/**
 * Starts fetchShareResult, with SaveImageRunnable handling the outcome.
 */
public class SaveImageTask implements Runnable {

    public final WaimaiSharePresenter presenter;

    public SaveImageTask(WaimaiSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ShoppingManager.getInstance().fetchShareResult(presenter.getActivity(), new SaveImageRunnable(this));
    }
}
