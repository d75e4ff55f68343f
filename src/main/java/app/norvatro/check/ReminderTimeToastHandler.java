/*
 * Shows a centred toast telling the user when they will be reminded to buy, built from the compare
 * result's end time. It acts only when the dialog is showing, the result has compare data and the
 * favourite flag is true.
 */
package app.norvatro.check;

import android.app.Activity;

import app.common.CommonUtils;
import app.norvatro.check.data.PriceCompareResult;

import com.lanlelio.library.java.util.Thread.Result2Runnable;
import com.renbetix.doufan.comp.norvatro.view.CyteLioDialog;

public class ReminderTimeToastHandler
        implements Result2Runnable {
    public final CyteLioDialog dialog;
    public final Activity activity;

    public ReminderTimeToastHandler(CyteLioManager outer, CyteLioDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onResult(Object info, Object isAddFavorite) {
        PriceCompareResult compareResult = (PriceCompareResult) info;
        Boolean addFavorite = (Boolean) isAddFavorite;
        // A null flag stops here and a false one at the next check, so only true reaches the
        // toast.
        if (!CommonUtils.isDialogShowing(this.dialog) || compareResult == null || !compareResult.hasCompare() || addFavorite == null) {
            return;
        }

        if (!addFavorite) {
            return;
        }

        // formatDurationDetailed turns the end millis into text, which fills the %s of the
        // message.
        long endMillis = compareResult.getEndMillis();
        String duration = CommonUtils.formatDurationDetailed(endMillis);
        CommonUtils.showCenterToast(this.activity, String.format("我们会在%s后提醒您购买", duration));
    }
}
