/*
 * Same as FavoriteToastCallback, but tied to FavoriteSuccessHandlerAlt. The Boolean from
 * runRebateReminder and the captured compare result go to that handler's resultCallback.
 */
package app.norvatro.check;

import app.common.CommonUtils;
import app.norvatro.check.data.PriceCompareResult;

import com.lanlelio.library.java.util.Thread.ResultRunnable;

public class FavoriteToastCallbackAlt
        implements ResultRunnable {
    public final FavoriteSuccessHandlerAlt parent;
    public final PriceCompareResult info;

    public FavoriteToastCallbackAlt(FavoriteSuccessHandlerAlt parent, PriceCompareResult info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public void onResult(Object result) {
        // The cast accepts null, so a missing flag reaches resultCallback as null, where the toast
        // handlers return early.
        Boolean needsToast = (Boolean) result;
        CommonUtils.runWithResults(this.parent.resultCallback, this.info, needsToast);
    }
}
