/*
 * On click, reads the CashoutInfo held by the WithdrawPresenter of the captured activity. It then
 * routes the presenter's activity to the error-message link through the shared
 * RouteInterceptorRegistry chain. Nothing happens until cash-out info has loaded.
 */
package app.tixian.listener;

import android.app.Activity;
import android.view.View;

import app.route.RouteInterceptorRegistry;
import app.withdraw.WithdrawPresenter;
import app.tixian.cashout.model.CashoutInfo;

import com.renbetix.doufan.comp.ucenter.activities.tixian.view.MyTixianActivity;

public class CashoutLinkClickListener implements View.OnClickListener {

    public final MyTixianActivity activity;

    public CashoutLinkClickListener(final MyTixianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WithdrawPresenter presenter = activity.getController();
        CashoutInfo cashoutInfo = presenter.model.cashoutInfo;
        // Clicks that come before the info arrives are ignored, so nothing navigates without data.
        if (cashoutInfo == null) {
            return;
        }
        RouteInterceptorRegistry registry = RouteInterceptorRegistry.INSTANCE;
        Activity hostActivity = presenter.getActivity();
        // The link is not checked here; a null or empty value goes to the chain as is.
        String s = cashoutInfo.getErrorMsgLink();
        registry.chain.navigate(hostActivity, s);
    }
}
