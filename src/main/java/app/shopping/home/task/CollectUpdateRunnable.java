/*
 * Completion handler for the update-status request. It runs the given Runnable, a
 * CollectUpdateTask, on both success and failure, so a forced or deferred info request still goes
 * out when the update fails.
 */
package app.shopping.home.task;

import app.mvp.model.MessageHolder;
import app.shopping.home.model.ShoppingExtra;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;

public class CollectUpdateRunnable extends MstSimpleRunnable {

    public final Runnable callback;

    public CollectUpdateRunnable(CollectStatusPresenter collectStatusPresenter, Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        ShoppingExtra extra = (ShoppingExtra) result;
        callback.run();
    }

    @Override
    public void onFailure(MessageHolder mh) {
        callback.run();
    }
}
