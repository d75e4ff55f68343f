/*
 * Minimal view model for ShoppingMainPresenter; it passes null to the base constructor and adds
 * nothing.
 */
package app.shopping.home.presenter;

import com.lanlelio.library.android.structure.mvc.abs.model.MstBaseViewModel;

public class ShoppingViewModel extends MstBaseViewModel {

    public ShoppingViewModel() {
        super(null);
    }


}
