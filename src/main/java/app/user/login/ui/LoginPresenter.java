/*
 * Drives the login screen. It builds the LoginModel, opens the agreement and privacy pages through
 * the route chain, and starts WeChat authorisation. The WeChat flow sends an auth request and then
 * registers a WeChatAuthListener, which hands the returned code to the model. When the screen
 * finishes logged in, onStop notifies the static LoginActivity listener list; onDestroy runs after
 * it and empties that shared list.
 */
package app.user.login.ui;

import android.app.Activity;

import app.common.CommonUtils;
import app.mvp.controller.BaseController;
import app.route.RouteInterceptorRegistry;
import app.util.StringUtils;

import com.renbetix.doufan.comp.user.activities.login.LoginActivity;
import com.renbetix.doufan.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 登录功能表现器
 */
public class LoginPresenter extends BaseController<LoginActivity, LoginModel> {

    public LoginPresenter(LoginActivity view) {
        super(view, new LoginModel(view));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener list is static, so clearing it here also drops listeners that were added
        // for any other instance of the login screen.
        List<LoginActivity.Listener> listeners = LoginActivity.listeners;
        if (listeners != null) {
            listeners.clear();
        }
    }

    @Override
    public void onStop() {
        // Notifies only when the screen is finishing rather than just hidden, and only if the
        // session reports a login.
        if (view.isFinishing()) {
            // 如果登录过，通知更新
            if (model.getSession().isLoggedIn()) {
                if (!CommonUtils.isCollectionEmpty(LoginActivity.listeners)) {
                    // The size is read once before the loop. Each element is fetched through
                    // getListElementOrNull, and null results are skipped.
                    int size = LoginActivity.listeners.size();
                    for (int i = 0; i < size; i++) {
                        LoginActivity.Listener listener = CommonUtils.getListElementOrNull(LoginActivity.listeners, i);
                        if (listener != null) {
                            listener.onChanged();
                        }
                    }
                }
            }
        }
    }

    public void openUserAgreement() {
        String url = CommonUtils.getUserAgreementUrl();
        // Both pages open through the shared route interceptor chain, with the current activity as
        // context.
        RouteInterceptorRegistry.INSTANCE.
                chain.navigate(getActivity(), url);
    }

    public void openPrivacyPolicy() {
        String url = CommonUtils.getPrivacyPolicyUrl();
        RouteInterceptorRegistry.INSTANCE.
                chain.navigate(getActivity(), url);
    }

    /**
     * 启动微信登录流程
     */
    public final void startWeChatLogin() {
        Activity activity = getActivity();
        // The listener is created up front, but it is handed to WXEntryActivity only after the
        // request has been sent.
        WeChatAuthListener listener = new WeChatAuthListener(this);
        // 注册微信登录API
        IWXAPI api = WXAPIFactory.createWXAPI(
                activity.getApplication(),
                "YOUR_WECHAT_APP_ID", false
        );
        // The API object is created and the app registered with the same id before sendReq is
        // called.
        api.registerApp("YOUR_WECHAT_APP_ID");
        // 构造授权信息
        SendAuth.Req payload = new SendAuth.Req();
        payload.scope = "snsapi_userinfo";
        // The state is a fixed prefix followed by the current time in milliseconds, so calls made
        // in different milliseconds carry different strings.
        payload.state = StringUtils.newBuilder("doufan_").append(System.currentTimeMillis()).toString();
        // 使用客户授权
        api.sendReq(payload);
        // 设置监听器
        WXEntryActivity.setListener(listener);
    }

}
