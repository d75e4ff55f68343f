package app.shop.convert.api;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.buy.manager.model.domain.FenteTiaStruct;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

/**
 * JSON callback for product share replies; result must be a FenteTiaStruct or null, else the cast
 * throws.
 */
public class FenteTiaCallback extends DofanHttpJsonCallback<FenteTiaStruct> {

    public FenteTiaCallback(ConvertApi api, MstRunnable runnable) {
        super(runnable);
    }

    @Override
    public void onCallbackResult(FenteTiaStruct result) {
    }
}
