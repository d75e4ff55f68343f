/*
 * On success, navigates from the presenter's activity to the tax customer-service link through the
 * route interceptor chain.
 */
package app.kefu.controller;

import app.kefu.controller.model.KefuTaxUrlInfo;
import app.route.RouteInterceptorRegistry;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;

public class KefuTaxUrlRunnable extends MstSimpleRunnable {

    public final KefuPresenter presenter;

    public KefuTaxUrlRunnable(KefuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        KefuTaxUrlInfo taxUrlInfo = ((KefuTaxUrlInfo) data);
        String taxkefuUrl = taxUrlInfo.getTaxkefuUrl();
        // The same route chain opens the regular customer-service link in
        // KefuPresenter.onTriggered.
        RouteInterceptorRegistry.INSTANCE.chain.navigate(presenter.getActivity(), taxkefuUrl);
    }
}
