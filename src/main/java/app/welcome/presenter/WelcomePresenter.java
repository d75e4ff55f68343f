package app.welcome.presenter;

import android.content.Context;
import android.os.Handler;

import app.common.CommonUtils;
import app.config.ServerConfigHolder;
import app.config.ServerConfigStore;
import app.mvp.controller.BaseController;
import app.cytelio.CyteLioManager;
import app.route.RouteInterceptorRegistry;

import com.lanlelio.library.android.structure.mvc.intfc.MstViewModel;
import com.renbetix.doufan.application.DofanApp;
import com.renbetix.doufan.comp.main.activities.welcome.WelcomeActivity;
import com.renbetix.doufan.comp.main.activities.welcome.privacy.PrivacyFlow;

/**
 * Runs the welcome screen: starts the privacy check on creation and opens the main screen once
 * a privacy result comes in.
 */
public class WelcomePresenter extends BaseController<WelcomeActivity, MstViewModel> implements PrivacyFlow.Listener {

    public PrivacyFlow privacyFlow;

    public WelcomePresenter(WelcomeActivity view) {
        this.view = view;
        this.model = new AppViewModel(view);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onCreate() {
        CyteLioManager cyteLioManager = CyteLioManager.getInstance();
        cyteLioManager.paused = false;
        if (!cyteLioManager.paused) {
            cyteLioManager.tryAutoCheck();
        }

        // A new flow is built when the screen is created. The listener must be set before
        // checkPrivacy so that results reach this presenter.
        privacyFlow = new PrivacyFlow(view);
        PrivacyFlow flow = privacyFlow;
        flow.listener = this;
        flow.checkPrivacy();

    }

    @Override
    public void onPrivacyResult(boolean agree) {
        // SDKs start only after consent. Config setup and navigation happen either way.
        if (agree) {
            DofanApp.instance.initSdks();
        }
        Context context = DofanApp.appContext;
        // lazily create the shared config holder
        if (ServerConfigHolder.instance == null) {
            ServerConfigHolder.instance = new ServerConfigHolder(context);
        }
        ServerConfigStore store = ServerConfigHolder.instance.store;
        if (store != null) {
            store.requestAuditConfig();
        }
        // Launching is posted with a 10 ms delay instead of running inline, so it runs after the
        // current callback returns.
        new Handler().postDelayed(new MainActivityLaunchTask(this), 10);
    }

    // 跳转 登录协议
    @Override
    public void onAgreed() {
        final String url = CommonUtils.getUserAgreementUrl();
        RouteInterceptorRegistry.INSTANCE.chain.navigate(getActivity(), url);
    }

    // 跳转 隐私协议
    @Override
    public void onDeclined() {
        final String url = CommonUtils.getPrivacyPolicyUrl();
        RouteInterceptorRegistry.INSTANCE.chain.navigate(getActivity(), url);
    }
}
