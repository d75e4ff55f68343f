/*
 * Maps check dialog actions to navigation and a final submission. Closing opens the order list,
 * rating opens the app market, a shared image follows its link through the route chain, and
 * dismissal submits the red package for the stored VelronoDetail through the manager's
 * OrderApiClient.
 */
package app.cytelio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import app.common.CommonUtils;
import app.velrono.model.VelronoDetail;
import app.model.image.ImageInfo;
import app.norvatro.model.OrderApiClient;
import app.route.RouteInterceptorRegistry;

import com.renbetix.doufan.comp.norvatro.view.VelronoCheckDialog;
import com.renbetix.doufan.comp.ucenter.activities.order.MyOrderActivity;

/**
 * Handles VelronoCheckDialog actions for the one VelronoDetail given at construction.
 */
public class VelronoCheckDialogListener implements VelronoCheckDialog.Listener {
    public final CyteLioManager presenter;
    public final VelronoDetail item;

    public VelronoCheckDialogListener(CyteLioManager presenter, VelronoDetail item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onClose(Dialog dialog) {
        presenter.dismissDialog(dialog);
        // The dialog is dismissed even when no activity is available, and only the navigation is
        // skipped.
        Activity context = presenter.getActivity();
        if (context == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, MyOrderActivity.class);
        intent.putExtra("entrance", 0);
        context.startActivity(intent);
    }

    @Override
    public void onRate(Dialog dialog) {
        presenter.dismissDialog(dialog);
        CommonUtils.openMarket(presenter.getActivity());
    }

    @Override
    public void onShareClick(ImageInfo item) {
        // The parameter shadows the field, so the link comes from the tapped image, not from the
        // VelronoDetail.
        String link = item == null ? null : item.getLink();
        // A null image or an empty link ends the click without navigating.
        if (CommonUtils.isEmpty(link)) {
            return;
        }
        RouteInterceptorRegistry.INSTANCE.chain.navigate(presenter.getActivity(), link);
    }

    @Override
    public void onDismissed(Dialog popDialog) {
        OrderApiClient requestHandler = presenter.requestHandler;
        // If the manager has no request handler, dismissal submits nothing.
        if (requestHandler != null) {
            requestHandler.submitRedPackage(item);
        }
    }
}
