/*
 * Runnable that only calls onSuccess on the stored callback; shouldInit posts it to the UI
 * executor when initialization has already finished.
 */
package app.trade.init;

import com.renvoro.nb_trade.callback.DorriroTradeInitCallback;

public final class InitSuccessNotifier implements Runnable {
    public final DorriroTradeInitCallback callback;

    public InitSuccessNotifier(DorriroTradeInitCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onSuccess();
    }
}
