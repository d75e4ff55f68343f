/*
 * Drives the withdrawal records screen. onCreate registers this presenter as the list's load-more
 * listener, clears the list's loading flag and requests page 1. Each later page comes from
 * onLoadMore, using the list's next page number. Every page is requested from RecordsApi with 20
 * rows and a fresh RecordsListener.
 */
package app.main.core.modules.ucenter.activities.withdrawrecords.controller;

import app.common.CommonUtils;
import app.mvp.controller.BaseController;
import app.route.RouteInterceptorRegistry;

import app.main.core.modules.ucenter.activities.withdrawrecords.model.RecordsApi;

import com.renbetix.doufan.comp.common.ui.DofanListing;
import com.renbetix.doufan.comp.ucenter.activities.tixianjilu.view.MyTixianJiluActivity;

public class RecordsPresenter extends BaseController<MyTixianJiluActivity, RecordsApi> implements DofanListing.Listener {
    public RecordsPresenter(MyTixianJiluActivity myTixianJiluActivity) {
        this.view = myTixianJiluActivity;
        this.model = new RecordsApi(myTixianJiluActivity);
    }

    public final void loadPage(int page) {
        this.view.getListing().startLoading();
        // The page number doubles as the listener's mode, so only page 1 replaces the whole screen
        // content.
        this.model.loadRecords(page, 20, new RecordsListener(this, page));
    }

    @Override
    public boolean onLoadMore(boolean reTry) {
        loadPage(this.view.getListing().getNextPage());
        return true;
    }

    @Override
    public void onCreate() {
        this.view.getListing().listener = this;
        this.view.getListing().finishLoading();
        loadPage(1);
    }

    public void openUrl(String url) {
        // Empty links are ignored; any other link goes through the route interceptor chain.
        if (!CommonUtils.isEmpty((CharSequence) url)) {
            RouteInterceptorRegistry.INSTANCE.chain.navigate(getActivity(), url);
        }
    }
}
