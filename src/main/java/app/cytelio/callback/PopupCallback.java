/*
 * JSON callback for the favorites pop response from FavoriteLoader. When the returned PopInfo has
 * goods with a compare object, that object is refreshed.
 */
package app.cytelio.callback;

import app.model.goods.GoodsItem;
import app.velrono.model.PopInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class PopupCallback extends DofanHttpJsonCallback<PopInfo> {

    public PopupCallback(FavoriteLoader loader, MstRunnable next) {
        super(next);
    }

    @Override
    public void onCallbackResult(PopInfo info) {
        GoodsItem goods = info == null ? null : info.getGoods();
        if (goods != null && goods.getCompare() != null) {
            goods.getCompare().refresh();
        }
    }

}
