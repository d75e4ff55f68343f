/*
 * Runs the login request that trades an auth code for a user token and stores the result.
 * loginWithAuthCode sends the code without a login token and wraps the caller's runnable in
 * LoginResultCallback, which feeds the reply to handleLoginResult. That method saves the user and
 * reloads it through the session's UserManager, then broadcasts the logged-in state.
 */
package app.user.login.ui;

import android.content.Context;

import app.dorriro.auth.AuthEvents;
import app.api.ApiRequests;
import app.common.CommonUtils;
import app.http.HttpRequest;
import app.user.data.ApiUrls;
import app.user.data.UserManager;
import app.user.data.model.UserInfo;
import app.viewmodel.AccountViewModel;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;

/**
 * 用户登录模型
 */
public class LoginModel extends AccountViewModel {

    public LoginModel(Context context) {
        super(context);
    }

    public void loginWithAuthCode(String authCode,
                                  MstRunnable<UserInfo> onResult) {
        HttpRequest request = ApiRequests.buildRequest(ApiUrls.loginPath);
        request.addParam("auth_code", authCode);
        // 禁止登录校验
        request.needLogin = false;
        LoginResultCallback callback =
                new LoginResultCallback(this, onResult);
        // The request's own hash code serves as its request id, instead of a fixed number like
        // UserManager's 1 and 2.
        startRequest(request.hashCode(), request, callback);
    }

    /**
     * 处理登录结果
     * @param userInfo 用户信息
     * @return 是否处理成功
     */
    public final boolean handleLoginResult(UserInfo userInfo) {
        // A null reply, or one without a token, is rejected before anything is saved, so a failed
        // login posts no event.
        if (userInfo == null) return false;
        if (CommonUtils.isEmpty(userInfo.getUserToken())) return false;
        // 保存登录用户信息
        UserManager manager = getSession().client;
        manager.saveUserInfo(userInfo);
        // Saving alone leaves the cached user stale. Clearing reloads it, so callers of
        // getUserInfo see the new token before the event is posted.
        manager.clearUserInfo();
        // 发送登录事件
        AuthEvents.instance.postLoginState(true);
        return true;
    }

}
