/*
 * Handles a PopInfo result for an open CyteLioDialog. When the goods detail holds valid compare
 * data, the dialog takes the PopInfo as its model and redraws. Otherwise the manager's
 * onCompareUnavailable takes over with the same activity and dialog.
 */
package app.norvatro.check;

import android.app.Activity;

import app.common.CommonUtils;
import app.velrono.model.PopInfo;
import app.model.goods.CompareInfo;

import com.lanlelio.library.java.util.Thread.ResultRunnable;
import com.renbetix.doufan.comp.norvatro.view.CyteLioDialog;

public class CyteLioResultHandler
        implements ResultRunnable {
    public final CyteLioManager service;
    public final CyteLioDialog dialog;
    public final Activity activity;

    public CyteLioResultHandler(CyteLioManager service, CyteLioDialog dialog, Activity activity) {
        this.service = service;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        PopInfo info = (PopInfo) result;
        // This is checked before the goods detail is read, so a result that arrives after the
        // dialog has closed changes nothing.
        if (!CommonUtils.isDialogShowing(this.dialog)) {
            return;
        }

        CompareInfo goodsDetail = info.getGoodsDetail();
        if (goodsDetail == null || !goodsDetail.isCpValid()) {
            CyteLioManager.onCompareUnavailable(
                    this.service,
                    this.activity,
                    this.dialog
            );
            return;
        }

        // The model field is assigned first, so it already holds the new PopInfo when bindData and
        // notifyRefresh run.
        this.dialog.model = info;
        this.dialog.bindData(info);
        this.dialog.notifyRefresh();
    }
}
