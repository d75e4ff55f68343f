/*
 * Same behaviour as ReminderTimeToastHandler. It shows a centred reminder toast from the compare
 * result's end time, only for a showing dialog, a result with compare data and a favourite flag
 * that is true.
 */
package app.norvatro.check;

import android.app.Activity;

import app.common.CommonUtils;
import app.norvatro.check.data.PriceCompareResult;

import com.lanlelio.library.java.util.Thread.Result2Runnable;
import com.renbetix.doufan.comp.norvatro.view.CyteLioDialog;

public class ReminderTimeToastHandlerAlt
        implements Result2Runnable {
    public final CyteLioDialog dialog;
    public final Activity activity;

    public ReminderTimeToastHandlerAlt(CyteLioManager outer, CyteLioDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onResult(Object t, Object u) {
        PriceCompareResult compareResult = (PriceCompareResult) t;
        Boolean addFavorite = (Boolean) u;
        // Null checks come first. A null result, missing compare data or a null flag all return
        // before anything is read.
        if (!CommonUtils.isDialogShowing(this.dialog) || compareResult == null || !compareResult.hasCompare() || addFavorite == null) {
            return;
        }

        // A false flag means nothing was added to favourites, so no reminder toast appears.
        if (!addFavorite) {
            return;
        }

        long endMillis = compareResult.getEndMillis();
        String timeDesc = CommonUtils.formatDurationDetailed(endMillis);
        CommonUtils.showCenterToast(this.activity, String.format("我们会在%s后提醒您购买", timeDesc));
    }
}
