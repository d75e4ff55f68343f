/*
 * JSON callback for a PriceCompareResult response. If the result has a compare object, it is
 * refreshed in place; the next runnable goes to the parent class.
 */
package app.cytelio.callback;

import app.norvatro.check.data.PriceCompareResult;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class FavoriteRestartCallback extends DofanHttpJsonCallback<PriceCompareResult> {

    public FavoriteRestartCallback(FavoriteLoader loader, MstRunnable next) {
        super(next);
    }

    @Override
    public void onCallbackResult(PriceCompareResult result) {
        if (result != null && result.getCompare() != null) {
            result.getCompare().refresh();
        }
    }

}
