/*
 * Drives the user home fragment with an InviteManager as its model. On create it draws the cached
 * session and home data, and it reloads the data whenever the fragment becomes visible. Taps go
 * either straight to a screen or link, or through ensureLogin with a runnable that opens the
 * screen. The presenter is on the EventBus between onCreate and onDestroy, so only then do login
 * state events reach it. On logout it resets and saves the cached home data and redraws.
 */
package app.home.user;

import app.dorriro.auth.AuthManager;
import app.dorriro.auth.AuthStatusCallback;
import app.api.ApiRequests;
import app.common.CommonUtils;
import app.invite.home.InviteManager;
import app.invite.home.model.HomeStruct;
import app.mvp.controller.BaseController;
import app.model.image.ImageInfo;
import app.cytelio.CyteLioManager;
import app.route.RouteInterceptorRegistry;
import app.user.data.ApiUrls;
import app.user.data.model.UserInfo;
import app.user.login.state.AuthState;
import app.viewmodel.RequestViewModel;

import app.http.HttpRequest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renbetix.doufan.application.DofanApp;
import com.renbetix.doufan.comp.main.activities.main.view.user.UserHomeFragment;
import com.renbetix.doufan.comp.main.activities.main.view.user.dialog.UserInviteBindDialog;
import com.renbetix.doufan.comp.ucenter.activities.kefu.KefuActivity;
import com.renbetix.doufan.comp.ucenter.activities.setting.MySettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserHomePresenter extends BaseController<UserHomeFragment, InviteManager> {

    public UserHomePresenter(UserHomeFragment view) {
        setView(view);
        setModel(new InviteManager(view.getContext()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate() {
        UserHomePresenter presenter = this;
        // Draws whatever the model already holds, possibly null home data, before any load; fresh
        // data arrives only through setVisible or refreshInfo.
        presenter.getView().refreshMyInfo(presenter.getModel().getAuthManager().getSession(), presenter.getModel().homeStruct);
        // Pairs with the unregister in onDestroy; without this registration
        // onUserLoginChangedEvent never fires.
        EventBus.getDefault().register(presenter);
    }

    /**
     * Called by BindInviteCallback after a successful bind so the panel shows the new state.
     */
    public final void refreshInfo() {
        getModel().loadHome(new RefreshUserInfoCallback(this));
    }

    public void onBannerClick(View v) {
        HomeStruct homeStruct = getModel().homeStruct;
        ImageInfo token = homeStruct == null ? null : homeStruct.getOrderBanner();
        // A missing home data or banner still routes, with an empty link.
        String link = token == null ? "" : token.getLink();
        RouteInterceptorRegistry.INSTANCE.chain.navigate(getActivity(), link);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginChangedEvent(AuthState state) {
        if (state == null) {
            return;
        }
        UserInfo userInfo = AuthManager.getInstance(getActivity()).getSession();
        if (!state.loggedIn) {
            InviteManager manager = getModel();
            HomeStruct homeStruct = manager.homeStruct;
            if (homeStruct != null) {
                // Clears the cached data in place; saveHome then writes back the same object, null
                // or not.
                homeStruct.reset();
            }
            manager.saveHome(manager.homeStruct);
            HomeStruct homeStruct1 = manager.homeStruct;
            getView().refreshMyInfo(userInfo, homeStruct1);
        }
    }

    public void onInviteInfoClick() {
        getModel().getAuthManager().ensureLogin(getActivity(), new OpenInviteInfoRunnable(this));
    }

    public void onSettingsClick(View v) {
        Activity context = getActivity();
        Intent intent = new Intent();
        intent.setClass(context, MySettingActivity.class);
        context.startActivity(intent);
    }

    public void onInviteBindClick(View v) {
        // The dialog closes on back or an outside tap. Confirm goes to BindDialogListener, whose
        // callback dismisses it and calls refreshInfo on success.
        UserInviteBindDialog dialog = new UserInviteBindDialog(getActivity());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.registerListener = new BindDialogListener(this);
        dialog.show();
    }

    public void onBalanceClick(View v) {
        HomeStruct homeStruct = getModel().homeStruct;
        // Same fallback as onBannerClick: no home data gives an empty link.
        String velronoRuleUrl = homeStruct == null ? "" : homeStruct.getVelronoRuleLink();
        RouteInterceptorRegistry.INSTANCE.chain.navigate(getActivity(), velronoRuleUrl);
    }

    public void onLoginClick(View v) {
        // Passes no follow-up action, so this only triggers the login check; onUserNameLoginClick
        // does the same.
        getModel().getAuthManager().ensureLogin(getActivity(), null);
    }

    public void onUserNameLoginClick(View v) {
        getModel().getAuthManager().ensureLogin(getActivity(), null);
    }

    public void onOrderEntranceClick(View v, int position) {
        // position becomes the "entrance" extra of the order screen.
        getModel().getAuthManager().ensureLogin(getActivity(), new OpenOrderRunnable(this, position));
    }

    public void onWithdrawClick(View v) {
        getModel().getAuthManager().ensureLogin(getActivity(), new OpenWithdrawRunnable(this));
    }

    public void onShareClick(View v) {
        CommonUtils.openMarket(getActivity());
    }

    public void onServiceClick(View v) {
        Activity context = getActivity();
        Intent intent = new Intent();
        intent.setClass(context, KefuActivity.class);
        CommonUtils.startActivitySafe(context, intent);
    }

    @Override
    public void setVisible(boolean visible) {
        UserHomePresenter presenter = this;
        // Only becoming visible does work; hiding does nothing.
        if (visible) {
            // Reloads the home data on every show, then redraws through RefreshUserInfoCallback.
            presenter.getModel().loadHome(new RefreshUserInfoCallback(presenter));
            presenter.getView().marqueeTipViewRequestFocusIfShow();
            CyteLioManager.getInstance().tryAutoCheck();

            AuthManager authManager = DofanApp.getConfigHelper();
            // The status check is sent only for a logged-in session, and its result goes to an
            // AuthStatusCallback built over the same AuthManager.
            if (authManager.isLoggedIn()) {
                RequestViewModel requestViewModel = authManager.client;
                AuthStatusCallback callback = new AuthStatusCallback(authManager);
                // drop a pending request with the same id before sending a new one
                requestViewModel.cancelRequest(123);
                HttpRequest request = ApiRequests.buildRequest(ApiUrls.checkPath);
                request.withCredentials = true;
                requestViewModel.startRequest(123, request, callback);
            }
        }
    }
}
