/*
 * Handles pop-info replies for a ProfanProdModel and keeps the model's state and listener in step
 * with one request: state 2 on start, 0 on a result or an error. requestType and tag identify the
 * request to the listener.
 */
package app.norvatro.model;

import app.common.CommonUtils;
import app.velrono.model.PopInfo;
import app.http.result.HttpResult;
import app.model.goods.GoodsItem;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;
import com.renbetix.doufan.comp.norvatro.model.ProfanProdModel;

public class ProdRequestCallback extends DofanHttpJsonCallback<PopInfo> {
    public final ProfanProdModel model;
    public final int requestType;
    public final String tag;

    public ProdRequestCallback(ProfanProdModel model, int requestType, String tag) {
        super();
        this.model = model;
        this.requestType = requestType;
        this.tag = tag;
    }

    @Override
    public void onCallbackResult(PopInfo result) {
        if (result != null) {
            // The tag is stored as the result's hint, and a present compare is refreshed before
            // the listener sees the result.
            result.setHint(tag);
            GoodsItem goodsItem = result.getGoods();
            if (goodsItem != null && goodsItem.getCompare() != null) {
                goodsItem.getCompare().refresh();
            }
        }
        model.state = 0;
        boolean keepClip = model.listener != null
                && model.listener.onCheckResult(requestType, result);
        // Type 1 is the request type ClipboardTextHandler uses; when the listener returns true for
        // it, the clipboard is overwritten with an empty string.
        if (keepClip && requestType == 1) {
            CommonUtils.copyToClipboard(model.getContext(), "");
        }
    }

    @Override
    public void onStart() {
        // The base runnable's onStart is forwarded before the model is marked busy.
        MstRunnable<PopInfo> runnable = this.runnable;
        if (runnable != null) {
            runnable.onStart();
        }
        model.state = 2;
        if (model.listener != null) {
            model.listener.onError(requestType, tag);
        }
    }

    @Override
    public void onError(HttpResult resp) {
        super.onError(resp);
        model.state = 0;
        if (model.listener != null) {
            model.listener.onResponse(requestType, resp);
        }
    }
}
