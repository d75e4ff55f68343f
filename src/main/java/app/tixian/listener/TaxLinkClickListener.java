/*
 * On click, routes the presenter's activity to the banner link in the loaded CashoutInfo through
 * the RouteInterceptorRegistry chain. It returns without doing anything when either the info or
 * its banner is missing.
 */
package app.tixian.listener;

import android.app.Activity;
import android.view.View;

import app.model.image.ImageInfo;
import app.route.RouteInterceptorRegistry;
import app.withdraw.WithdrawPresenter;
import app.tixian.cashout.model.CashoutInfo;

import com.renbetix.doufan.comp.ucenter.activities.tixian.view.MyTixianActivity;

public class TaxLinkClickListener implements View.OnClickListener {

    public final MyTixianActivity activity;

    public TaxLinkClickListener(final MyTixianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WithdrawPresenter presenter = activity.getController();
        CashoutInfo cashoutInfo = presenter.model.cashoutInfo;
        // Ignores clicks that come before the cash-out info response has arrived.
        if (cashoutInfo == null) {
            return;
        }
        ImageInfo banner = cashoutInfo.getBanner();
        // The banner key may be absent from the response, which leaves this null.
        if (banner == null) {
            return;
        }
        // The link is not checked; whatever the banner holds goes to the chain.
        String s = banner.getLink();
        RouteInterceptorRegistry registry = RouteInterceptorRegistry.INSTANCE;
        Activity hostActivity = presenter.getActivity();
        registry.chain.navigate(hostActivity, s);
    }
}
