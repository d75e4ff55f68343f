/*
 * Sends the cancel-favorite request and prepares loaded favorites for display. It holds the paging
 * cursor in item, which FavoriteListCallback and CancelFavoriteRunnable set and
 * CollectPresenter.loadList reads as last_id. stampItems gives every record in one response the
 * same arrival time.
 */
package app.collect.model;

import app.api.ApiRequests;
import app.collect.model.bean.CancelResult;
import app.collect.model.bean.FavoriteListResult;
import app.common.CommonUtils;
import app.http.HttpRequest;
import app.model.goods.GoodsItem;
import app.viewmodel.AccountViewModel;

import android.content.Context;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;

import java.util.List;

public class CollectController extends AccountViewModel {
    /**
     * Cursor for the next page, normally the last record shown; null until the first list response
     * arrives.
     */
    public GoodsItem item;

    public CollectController(Context ctx) {
        super(ctx);
    }

    public void cancelCollect(GoodsItem item, MstRunnable<CancelResult> callback){
        // A null item, or a null fid below, falls back to an empty string, so the request id and
        // the fid parameter are never null.
        String fid = item == null ? "" : item.getCompareFid();
        // The request id comes from the fid, so a second tap on the same item cancels the pending
        // request for it, while requests for different items run side by side.
        int requestId = (fid != null ? fid : "").hashCode();
        cancelRequest(requestId);

        HttpRequest request = ApiRequests.buildRequest("api/favorites/cannel");
        // Caching is turned off so every cancel reaches the server.
        request.cacheEnabled = false;
        request.addParam("fid", fid);

        startRequest(requestId, request, new CancelCallback(this, callback));
    }

    public void setItem(GoodsItem last) {
        this.item = last;
    }


    // marks every loaded record with the time the list arrived
    public final void stampItems(FavoriteListResult listResult){
        List<GoodsItem> list = listResult == null ? null : listResult.getRecords();
        if(CommonUtils.isCollectionEmpty(list)){
            return;
        }

        // Reading the clock once gives every record in the response an identical time.
        long now = System.currentTimeMillis();
        for(int i=0;i<list.size();i++){
            // Elements that are null, or that have no compare data, are skipped.
            GoodsItem item = CommonUtils.getListElementOrNull(list, i);
            if(item != null && item.getCompare() != null){
                item.getCompare().setLastRunTime(now);
            }
        }
    }
}
