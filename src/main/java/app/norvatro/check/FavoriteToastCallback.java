/*
 * Second stage of FavoriteSuccessHandler. It receives the Boolean from runRebateReminder and hands
 * it, paired with the saved compare result, to that handler's resultCallback.
 */
package app.norvatro.check;

import app.common.CommonUtils;
import app.norvatro.check.data.PriceCompareResult;

import com.lanlelio.library.java.util.Thread.ResultRunnable;

public class FavoriteToastCallback
        implements ResultRunnable {
    public final FavoriteSuccessHandler parent;
    public final PriceCompareResult info;

    public FavoriteToastCallback(FavoriteSuccessHandler parent, PriceCompareResult info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public void onResult(Object result) {
        Boolean needsToast = (Boolean) result;

        // The order is result first and flag second, the order a Result2Runnable such as
        // ReminderTimeToastHandler reads as (info, isAddFavorite).
        CommonUtils.runWithResults(this.parent.resultCallback, this.info, needsToast);
    }
}
