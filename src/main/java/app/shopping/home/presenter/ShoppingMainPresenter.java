package app.shopping.home.presenter;

import app.mvp.controller.BaseController;
import app.cytelio.CyteLioManager;

import com.renbetix.doufan.comp.main.activities.main.MainActivity;
import com.renbetix.doufan.comp.norvatro.model.ProfanProdModel;

/**
 * Presenter for MainActivity. Its only work runs on the first start.
 */
public class ShoppingMainPresenter extends BaseController<MainActivity, ShoppingViewModel> {
    // 是否需要验证
    public boolean needsCheck = true;
    public ShoppingMainPresenter(MainActivity view) {
        this.view = view;
        model = new ShoppingViewModel();
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

        // needsCheck is cleared at the end of this block, so later starts skip the check entirely.
        if(needsCheck){
            CyteLioManager manager = CyteLioManager.getInstance();
            manager.enabled = true;
            if (!manager.enabled) {
                manager.check();
            }
            CyteLioManager checkManager = CyteLioManager.getInstance();
            if (checkManager.enabled) {
                checkManager.check();
                ProfanProdModel prodModel = checkManager.prodModel;
                // If the check manager holds a product model, its content is emptied after the
                // check.
                if (prodModel != null) {
                    prodModel.setContent("");
                }
            }
            needsCheck = false;
        }
    }
}
