/*
 * Same flow as FavoriteSuccessHandler, without the stat call. It forwards the compare result to
 * the callback when one is set, then saves the rebate reminder for the product. Last, it runs
 * runRebateReminder with a FavoriteToastCallbackAlt bound to this result and to resultCallback.
 */
package app.norvatro.check;

import android.app.Activity;

import app.model.goods.GoodsItem;
import app.norvatro.check.data.PriceCompareResult;

import com.lanlelio.library.java.util.Thread.Result2Runnable;
import com.lanlelio.library.java.util.Thread.ResultRunnable;

public class FavoriteSuccessHandlerAlt
        implements ResultRunnable {
    public final CyteLioManager service;
    public final ResultRunnable callback;
    public final GoodsItem product;
    public final Activity activity;
    public final Result2Runnable resultCallback;

    public FavoriteSuccessHandlerAlt(CyteLioManager outer, ResultRunnable callback, GoodsItem product, Activity activity, Result2Runnable resultCallback) {
        this.service = outer;
        this.callback = callback;
        this.product = product;
        this.activity = activity;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onResult(Object result) {
        PriceCompareResult info = (PriceCompareResult) result;

        if (this.callback != null) {
            // info is not checked for null here. It reaches the callback, runRebateReminder and
            // the toast callback as it came.
            this.callback.onResult(info);
        }
        this.service.saveRebateReminder(this.product);
        CyteLioManager.runRebateReminder(this.service, this.activity, this.product, info, new FavoriteToastCallbackAlt(this, info));
    }
}
