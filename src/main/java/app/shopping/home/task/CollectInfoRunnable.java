/*
 * Success handler for the favorites info request: it casts the result to ShoppingInfo and hands it
 * to the fragment's collect tip bar. getView() is used without a null check, so the presenter
 * still needs its view when the response arrives.
 */
package app.shopping.home.task;

import app.shopping.home.model.ShoppingInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;

public class CollectInfoRunnable extends MstSimpleRunnable {
    public final CollectStatusPresenter presenter;

    public CollectInfoRunnable(CollectStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        ShoppingInfo info = (ShoppingInfo) result;
        presenter.getView().refreshCollectTipBar(info);
    }

}
