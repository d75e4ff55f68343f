/*
 * Receives the WeChat authorisation result and, when it is usable, starts the server login with
 * the returned code, reporting back through LoginCallback.
 */
package app.user.login.ui;

import app.common.CommonUtils;

import com.renbetix.doufan.wxapi.WXEntryActivity;

/**
 * 微信授权处理监听器
 */
public class WeChatAuthListener implements WXEntryActivity.Listener {

    public final LoginPresenter presenter;

    public WeChatAuthListener(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(int resultCode, String code) {
        // 这里增加时机检查
        if (!presenter.isViewRunning()) return;
        if (CommonUtils.isEmpty(code)) return;
        LoginModel model = presenter.model;
        model.loginWithAuthCode(code, new LoginCallback(
                presenter
        ));
    }

}
