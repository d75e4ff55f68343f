/*
 * JSON callback for the login request. It passes the parsed UserInfo to
 * LoginModel.handleLoginResult and hands the wrapped runnable to the base callback class.
 */
package app.user.login.ui;

import app.user.data.model.UserInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

/**
 * 登录结果回调
 */
public class LoginResultCallback extends DofanHttpJsonCallback<UserInfo> {

    public final LoginModel model;

    public LoginResultCallback(LoginModel owner,
                               MstRunnable<UserInfo> callback) {
        super(callback);
        model = owner;
    }

    /**
     * The boolean returned by handleLoginResult is discarded here.
     */
    @Override
    public void onCallbackResult(UserInfo data) {
        model.handleLoginResult(data);
    }

}
