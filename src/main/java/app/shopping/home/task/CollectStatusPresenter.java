/*
 * Keeps the shopping fragment's collect tip bar in step with the user's favorites through two
 * requests on one CollectViewModel: update-status under id 112 and info under id 113. An update
 * starts on create, when the app comes to the foreground and after login. When it finishes, on
 * success or failure, CollectUpdateTask requests info if the update was forced or an info call was
 * deferred. Info is requested on becoming visible and on a favorites-change event, and is deferred
 * through updateAfterNeedInfo while an update runs.
 */
package app.shopping.home.task;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import app.api.ApiRequests;
import app.common.CommonUtils;
import app.http.HttpRequest;
import app.mvp.controller.BaseController;
import app.shopping.home.request.CollectInfoCallback;
import app.shopping.home.request.CollectUpdateCallback;
import app.shopping.home.request.CollectViewModel;
import app.user.login.state.AuthState;
import app.user.login.state.EmptyHolder;
import app.util.StringUtils;

import com.lanlelio.library.android.app.AppLifecycler;
import com.renbetix.doufan.application.DofanApp;
import com.renbetix.doufan.comp.main.activities.main.view.shopping.view.ShoppingHomeFragment;
import com.renbetix.doufan.comp.ucenter.activities.collect.view.UserCollectActivity;
import com.renbetix.doufan.comp.user.event.UserProdCollectChangedListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectStatusPresenter extends BaseController<ShoppingHomeFragment, CollectViewModel> implements AppLifecycler.AppLifecycleListener, UserProdCollectChangedListener {

    // 发起needInfo请求时, 如果已有请求中, updateAfterNeedInfo = true, 等这个请求收到回调后再请求
    public boolean updateAfterNeedInfo;
    /**
     * Both registrations happen here rather than in onCreate, so events can arrive before
     * onCreate; onDestroy undoes both.
     */
    public CollectStatusPresenter(ShoppingHomeFragment view) {
        setView(view);
        setModel(new CollectViewModel(view.getActivity()));
        EventBus.getDefault().register(this);
        AppLifecycler.getInstance().addLifecycleListener(this);
    }

    @Override
    public void onFirstActivityCreated() {

    }

    @Override
    public void onFirstActivityStarted(Activity firstActivity) {
        if (CommonUtils.debugEnabled) {
            Log.d(getTagName(), "onAppForeground requestCollectUpdate(false)");
        }
        requestCollectUpdate(false);
    }

    @Override
    public void onAppBackground() {

    }

    @Override
    public void onLastActivityDestroyed() {

    }


    @Override
    public void setVisible(boolean visible) {
        if(visible){
            if (CommonUtils.debugEnabled) {
                Log.d(getTagName(), StringUtils.newBuilder("onViewShowToUserChanged requestCollectInfo update is running =")
                        .append(getModel().hasRequest(112)).toString());
            }
            requestCollectInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AppLifecycler.getInstance().removeLifecycleListener(this);
    }

    /**
     * When the view is created, an info request is forced once the update returns.
     */
    @Override
    public void onCreate() {
        if (CommonUtils.debugEnabled) {
            Log.d(getTagName(), "onCreate requestCollectUpdate(true)");
        }
        requestCollectUpdate(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginChangedEvent(AuthState authState) {
        getModel().cancelRequests();
        getView().refreshCollectTipBar(null);
        if (authState != null && authState.loggedIn) {
            if (CommonUtils.debugEnabled) {
                Log.d(getTagName(), "onUserLoginChangedEvent requestCollectUpdate(false)");
            }
            requestCollectUpdate(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProdCollectChangedEvent(EmptyHolder eh){
        requestCollectInfo();
    }



    /**
     * getActivity() is used without a null check, so this needs an attached activity.
     */
    public void openCollectActivity() {
        Activity activity = getActivity();
        Intent intent = new Intent();
        intent.setClass(activity, UserCollectActivity.class);
        activity.startActivity(intent);
    }


    public final void requestCollectInfo() {
        // Does nothing while signed out.
        if(!DofanApp.getConfigHelper().isLoggedIn()){
            return;
        }
        // 更新请求进行中时, 等它回调后再请求收藏信息
        if (getModel().hasRequest(112)) {
            // Example: the fragment is shown while update 112 is in flight, so the flag is set and
            // this returns; when 112 completes, CollectUpdateTask sees the flag and calls back in
            // here.
            updateAfterNeedInfo = true;
            return;
        } else {
            // No update is pending here, so any earlier deferral is dropped before this call
            // proceeds.
            updateAfterNeedInfo = false;
        }
        CollectViewModel viewModel = getModel();
        CollectInfoRunnable runnable = new CollectInfoRunnable(this);
        // An info request already in flight is left to finish rather than doubled; this check
        // comes after the flag has been reset.
        if(viewModel.hasRequest(113)){
            return;
        }
        HttpRequest request = ApiRequests.buildRequest("api/favorites/info");
        request.cacheEnabled = false;
        CollectInfoCallback callback = new CollectInfoCallback(viewModel, runnable);
        viewModel.startRequest(113, request, callback);
    }

    /**
     * forceInfo true makes the completion task request info even with no deferral; onCreate passes
     * true and every other caller passes false.
     */
    public final void requestCollectUpdate(boolean forceInfo) {
        if(!DofanApp.getConfigHelper().isLoggedIn()){
            return;
        }
        CollectUpdateTask collectUpdateTask = new CollectUpdateTask(this, forceInfo);
        CollectViewModel viewModel = getModel();
        CollectUpdateRunnable runnable = new CollectUpdateRunnable(this, collectUpdateTask);
        // An update already under id 112 is cancelled before the new one starts under the same id.
        viewModel.cancelRequest(112);
        HttpRequest request = ApiRequests.buildRequest("api/favorites/update_status");
        request.cacheEnabled = false;
        CollectUpdateCallback callback = new CollectUpdateCallback(viewModel, runnable);
        viewModel.startRequest(112, request, callback);
    }

}
