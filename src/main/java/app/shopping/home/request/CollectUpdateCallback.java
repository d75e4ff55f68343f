/*
 * Gson-typed callback for the favorites update-status request, typed to ShoppingExtra. Its
 * runnable is a CollectUpdateRunnable, which runs CollectUpdateTask on both success and failure.
 */
package app.shopping.home.request;

import app.shopping.home.model.ShoppingExtra;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class CollectUpdateCallback extends DofanHttpJsonCallback<ShoppingExtra> {

    public CollectUpdateCallback(CollectViewModel model,MstRunnable r) {
        super(r);
    }

    @Override
    public void onCallbackResult(ShoppingExtra result) {
        ShoppingExtra update = (ShoppingExtra)result;
    }
}
