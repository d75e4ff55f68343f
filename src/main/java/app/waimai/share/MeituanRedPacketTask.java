/*
 * A Runnable that asks the ShoppingManager singleton to open the Meituan red packet for the
 * activity the presenter holds when run() executes.
 */
package app.waimai.share;

import app.shop.convert.ShoppingManager;

/**
 * Starts openMeituanRedPacket with no result callback.
 */
public class MeituanRedPacketTask implements Runnable {
    public final WaimaiSharePresenter presenter;

    public MeituanRedPacketTask(WaimaiSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ShoppingManager.getInstance().openMeituanRedPacket(presenter.getActivity());
    }
}
