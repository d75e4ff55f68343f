/*
 * Success handler for the waimai home request started in WaimaiSharePresenter.setVisible; it
 * passes the returned WaimaiHomeStruct to the presenter's view to refresh.
 */
package app.waimai.share;

import app.waimai.home.model.WaimaiHomeStruct;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;

public class WaimaiRefreshRunnable extends MstSimpleRunnable {
    public final WaimaiSharePresenter presenter;

    public WaimaiRefreshRunnable(WaimaiSharePresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(Object data) {
        WaimaiHomeStruct homeStruct = (WaimaiHomeStruct) data;
        presenter.getView().refresh(homeStruct);
    }
}
