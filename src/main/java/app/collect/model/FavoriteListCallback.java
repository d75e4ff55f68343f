/*
 * Receives each favorites page. It marks every record with the arrival time through the
 * controller, then stores the page's last record as the cursor the next loadList sends as last_id.
 */
package app.collect.model;

import app.collect.model.bean.FavoriteListResult;
import app.common.CommonUtils;
import app.model.goods.GoodsItem;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class FavoriteListCallback extends DofanHttpJsonCallback<FavoriteListResult> {
    /**
     * The controller whose cursor and records this callback updates.
     */
    public final CollectController controller;


    public FavoriteListCallback(CollectController controller, MstRunnable runnable) {
        super(runnable);
        this.controller = controller;
    }

    @Override
    public void onCallbackResult(FavoriteListResult listResult) {
        // A null response leaves the cursor and the records untouched.
        if(listResult != null) {
            controller.stampItems(listResult);
            // the last record is the cursor for the next page
            GoodsItem lastItem = CommonUtils.getLast(listResult.getRecords());
            controller.setItem(lastItem);
        }
    }
}
