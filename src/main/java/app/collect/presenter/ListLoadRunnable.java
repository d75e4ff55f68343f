/*
 * Shows the state of one favorites-page request. listType holds the page number given to loadList,
 * so 1 means the first page, which replaces the list, and any other page is appended. showEmpty is
 * true only for the load from onCreate, and it decides whether the full loading and failure states
 * appear.
 */
package app.collect.presenter;

import app.collect.model.bean.FavoriteListResult;
import app.model.goods.GoodsItem;
import app.mvp.model.MessageHolder;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;

import java.util.List;

public class ListLoadRunnable implements MstRunnable {
    public final CollectPresenter presenter;
    public final int listType;
    public final boolean showEmpty;

    public ListLoadRunnable(CollectPresenter presenter, int listType, boolean showEmpty){
        this.presenter = presenter;
        this.listType = listType;
        this.showEmpty = showEmpty;
    }

    @Override
    public void onSuccess(Object result) {
        FavoriteListResult listResult = (FavoriteListResult)result;
        List<GoodsItem> list = listResult == null ? null : listResult.getRecords();
        final int listType = this.listType;
        // Every callback ends the listing's loading indicator first.
        presenter.getView().getListing().finishLoading();
        // page 1 replaces the list, later pages are appended
        if(listType == 1){
            presenter.getView().getListing().setData(list);
            presenter.getView().showContent();
        }else {
            presenter.getView().getListing().append(list);
        }
    }

    @Override
    public void onStart() {
        final int listType = this.listType;
        presenter.getView().getListing().finishLoading();
        // Only the first page from onCreate shows the full loading state; reloads from onStart
        // keep the current content visible.
        if(listType == 1 && showEmpty){
            presenter.getView().showLoading();
        }
    }

    @Override
    public void onFailure(MessageHolder error) {
        final int listType = this.listType;
        presenter.getView().getListing().finishLoading();
        if(listType == 1){
            // A failed silent reload of page 1 leaves the existing content unchanged.
            if(showEmpty) {
                presenter.getView().showFailed();
            }
        }else{
            // When a later page fails, only the load-more footer stops, and the loaded pages stay.
            presenter.getView().getListing().stopLoading();
        }
    }
}
