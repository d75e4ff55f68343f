/*
 * Runs after a favourite succeeds. It passes the compare result to the callback and records a stat
 * event. It then saves the rebate reminder for the product and starts runRebateReminder. That
 * call's Boolean answer is forwarded by FavoriteToastCallback, together with this result, to
 * resultCallback.
 */
package app.norvatro.check;

import android.app.Activity;

import app.model.goods.GoodsItem;
import app.norvatro.check.data.PriceCompareResult;
import app.dorriro.auth.StatHelper;

import com.lanlelio.library.java.util.Thread.Result2Runnable;
import com.lanlelio.library.java.util.Thread.ResultRunnable;

public class FavoriteSuccessHandler
        implements ResultRunnable {
    public final CyteLioManager service;
    public final ResultRunnable callback;
    public final GoodsItem product;
    public final Activity activity;
    public final Result2Runnable resultCallback;

    public FavoriteSuccessHandler(CyteLioManager outer, ResultRunnable callback, GoodsItem product, Activity activity, Result2Runnable resultCallback) {
        this.service = outer;
        this.callback = callback;
        this.product = product;
        this.activity = activity;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onResult(Object result) {
        PriceCompareResult info = (PriceCompareResult) result;
        // The callback is optional. The steps after it run whether or not one is set, and even
        // when info is null.
        if (this.callback != null) {
            this.callback.onResult(info);
        }
        StatHelper.track();
        // The reminder is saved before runRebateReminder starts, so it is stored whatever that
        // step later reports.
        this.service.saveRebateReminder(this.product);
        CyteLioManager.runRebateReminder(this.service, this.activity, this.product, info, new FavoriteToastCallback(this, info));
    }
}
