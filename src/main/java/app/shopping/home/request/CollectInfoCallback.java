/*
 * Gson-typed callback for the favorites info request. The runnable r it hands to the superclass is
 * the CollectInfoRunnable from CollectStatusPresenter, whose onSuccess refreshes the tip bar.
 */
package app.shopping.home.request;

import app.shopping.home.model.ShoppingInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class CollectInfoCallback extends DofanHttpJsonCallback<ShoppingInfo> {


    public CollectInfoCallback(CollectViewModel model, MstRunnable r) {
        super(r);
    }

    @Override
    public void onCallbackResult(ShoppingInfo result) {

        ShoppingInfo info = result;
    }


}
