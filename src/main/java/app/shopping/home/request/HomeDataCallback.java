/*
 * Receives the parsed shopping home response, makes it the view model's current struct and writes
 * it to preferences. The runnable, a HomeDataRunnable, redraws the fragment with the same object.
 */
package app.shopping.home.request;

import app.shopping.home.model.ShoppingHomeStruct;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class HomeDataCallback extends DofanHttpJsonCallback<ShoppingHomeStruct> {
    public final ShoppingHomeViewModel viewModel;

    public HomeDataCallback(ShoppingHomeViewModel viewModel, MstRunnable r) {
        super(r);
        this.viewModel = viewModel;
    }

    @Override
    public void onCallbackResult(ShoppingHomeStruct result) {
        ShoppingHomeStruct resultData = result;
        viewModel.homeStruct = resultData;
        // saveHomeStruct stamps version 150 on this same object, so the in-memory struct carries
        // that version too.
        viewModel.saveHomeStruct(resultData);
    }
}
