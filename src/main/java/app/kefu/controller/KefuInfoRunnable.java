/*
 * Drives the screen's display states for the info request: loading on start, then header, list and
 * content on success, or the failed view on failure.
 */
package app.kefu.controller;

import app.kefu.controller.model.KefuInfo;
import app.mvp.model.MessageHolder;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;

import java.util.List;

public class KefuInfoRunnable implements MstRunnable {

    public final KefuPresenter presenter;

    public KefuInfoRunnable(KefuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        KefuInfo info = ((KefuInfo) data);
        presenter.getView().bindHeader(info);
        // The list holds an optional title row followed by the FAQ items, with the first item
        // checked.
        List<Object> items = presenter.buildListItems(info);
        presenter.getView().getListing().setData(items);
        presenter.getView().showContent();
    }

    @Override
    public void onStart() {
        presenter.getView().showLoading();
    }

    @Override
    public void onFailure(MessageHolder holder) {
        presenter.getView().showFailed();
    }
}
