package app.waimai.share;

import app.shop.convert.ShoppingManager;

/**
 * Starts openMeituanRedPacket with no result callback.
 */
public class ShareStopTask implements Runnable {
    public final WaimaiSharePresenter presenter;

    public ShareStopTask(WaimaiSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ShoppingManager.getInstance().openMeituanRedPacket(presenter.getActivity());
    }
}
