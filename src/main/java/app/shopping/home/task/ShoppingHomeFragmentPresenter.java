/*
 * Drives the shopping home fragment. On create it draws the cached or default struct. Each time
 * the fragment becomes visible it refetches home data under id 112 on its own
 * ShoppingHomeViewModel; HomeDataCallback stores the result and HomeDataRunnable draws it. It owns
 * a CollectStatusPresenter for the same fragment and forwards visibility, create and destroy to
 * it. Banner clicks go to the banner's links, and a login change resets the malls to the defaults,
 * saves and redraws.
 */
package app.shopping.home.task;

import app.api.ApiRequests;
import app.http.HttpRequest;
import app.mvp.controller.BaseController;
import app.cytelio.CyteLioManager;
import app.route.RouteInterceptorRegistry;
import app.shopping.home.model.ShoppingBanner;
import app.shopping.home.model.ShoppingHomeStruct;
import app.shopping.home.request.HomeDataCallback;
import app.shopping.home.request.ShoppingHomeViewModel;
import app.user.login.state.AuthState;

import com.renbetix.doufan.comp.main.activities.main.view.shopping.view.ShoppingHomeFragment;
import com.renbetix.doufan.comp.main.activities.main.view.shopping.view.widget.campaign.ShoppingHomePromCampaignView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingHomeFragmentPresenter extends BaseController<ShoppingHomeFragment, ShoppingHomeViewModel> implements ShoppingHomePromCampaignView.Listener {

    public CollectStatusPresenter collectPresenter;

    /**
     * The child presenter registers with EventBus in its own constructor, while this one registers
     * only in onCreate.
     */
    public ShoppingHomeFragmentPresenter(ShoppingHomeFragment view) {
        setView(view);
        setModel(new ShoppingHomeViewModel(view.getActivity()));
        collectPresenter = new CollectStatusPresenter(view);
    }

    // 折扣专区
    @Override
    public void onPromItemClick(ShoppingBanner banner) {
        // A null banner is ignored; otherwise the buy link is passed to the route chain along with
        // the current activity.
        if (banner == null) {
            return;
        }
        RouteInterceptorRegistry.INSTANCE.chain.navigate(getActivity(),banner.getBuyBtnLink());
    }

    @Override
    public void onPromActionClick(ShoppingBanner banner) {
        if (banner == null) {
            return;
        }
        RouteInterceptorRegistry.INSTANCE.chain.navigate(getActivity(),banner.getShareBtnLink());
    }


    @Override
    public void setVisible(boolean visible) {
        if(visible){
            ShoppingHomeViewModel viewModel = getModel();
            HomeDataRunnable runnable = new HomeDataRunnable(this);
            // This id 112 lives on this presenter's own ShoppingHomeViewModel, separate from the
            // collect presenter's model, which also uses 112.
            viewModel.cancelRequest(112);
            HttpRequest request = ApiRequests.buildRequest("api/shopping/index");
            request.cacheEnabled = false;
            HomeDataCallback callback = new HomeDataCallback(viewModel, runnable);
            viewModel.startRequest(112, request, callback);
            // Runs after the fetch has started, and only when the fragment becomes visible.
            CyteLioManager.getInstance().tryAutoCheck();
        }
        collectPresenter.setVisible(visible);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        collectPresenter.onDestroy();
    }

    @Override
    public void onCreate() {
        // Draws before any network result, using the struct the view model restored from
        // preferences or its default.
        getView().refresh(getModel().homeStruct);
        EventBus.getDefault().register(this);
        collectPresenter.onCreate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginChangedEvent(AuthState authState) {
        getModel().cancelRequests();
        ShoppingHomeViewModel viewModel = getModel();
        if (viewModel.homeStruct != null) {
            viewModel.homeStruct.refreshCollectBarState();
        }
        // The save stamps version 150, so the reset struct passes the constructor's check on the
        // next load.
        viewModel.saveHomeStruct(viewModel.homeStruct);
        ShoppingHomeStruct homeStruct = viewModel.homeStruct;
        getView().refresh(homeStruct);
    }


    public void openCollectActivity() {
        collectPresenter.openCollectActivity();
    }

}
