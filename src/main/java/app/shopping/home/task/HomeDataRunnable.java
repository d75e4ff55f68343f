/*
 * Success handler for the shopping home request: it casts the result to ShoppingHomeStruct and
 * redraws the fragment with it. HomeDataCallback stores and saves this same object.
 */
package app.shopping.home.task;

import app.shopping.home.model.ShoppingHomeStruct;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;

public class HomeDataRunnable extends MstSimpleRunnable {
    public final ShoppingHomeFragmentPresenter presenter;

    public HomeDataRunnable(ShoppingHomeFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        ShoppingHomeStruct data = (ShoppingHomeStruct) result;
        presenter.getView().refresh(data);
    }
}
