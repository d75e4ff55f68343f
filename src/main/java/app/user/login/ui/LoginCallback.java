/*
 * Result handler for a login started by the presenter: a failure shows a toast and a success
 * closes the login screen.
 */
package app.user.login.ui;

import app.common.CommonUtils;
import app.mvp.model.MessageHolder;
import app.user.data.model.UserInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;

/**
 * 登录回调
 */
public class LoginCallback implements MstRunnable<UserInfo> {

    public final LoginPresenter presenter;

    public LoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {

    }

    /**
     * Shows the server's message text, or a fixed retry prompt when that text is empty.
     */
    @Override
    public void onFailure(MessageHolder message) {
        // 弹出失败信息
        CommonUtils.showToast(
                presenter.getView(),
                CommonUtils.defaultIfEmpty(
                        message.text,
                        "登录失败，请重试"
                ),
                0,
                0, 0
        );
    }

    /**
     * The data is ignored here; storing it is left to LoginResultCallback, which calls
     * LoginModel.handleLoginResult.
     */
    @Override
    public void onSuccess(UserInfo data) {
        // 结束界面
        presenter.finishView();
    }

}
