/*
 * JSON callback for a PriceCompareResult response. When the result carries a compare object, that
 * object is refreshed. The next runnable is passed to the parent callback.
 */
package app.cytelio.callback;

import app.norvatro.check.data.PriceCompareResult;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class FavoriteAddCallback extends DofanHttpJsonCallback<PriceCompareResult> {

    public FavoriteAddCallback(FavoriteLoader loader, MstRunnable next) {
        super(next);
    }

    @Override
    public void onCallbackResult(PriceCompareResult result) {
        if (result != null && result.getCompare() != null) {
            result.getCompare().refresh();
        }
    }

}
