/*
 * Takes the pop data loaded when a list countdown finishes and replaces the matching row in the
 * view with the goods it carries.
 */
package app.collect.presenter;

import app.velrono.model.PopInfo;
import app.model.goods.GoodsItem;

import com.lanlelio.library.java.util.Thread.ResultRunnable;

public class CountdownFinishRunnable implements ResultRunnable {
    public final CollectPresenter presenter;

    public CountdownFinishRunnable(CollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result) {
        PopInfo model = (PopInfo)result;
        GoodsItem newItem = model.getGoods();
        presenter.getView().updateItem(newItem);
    }
}
