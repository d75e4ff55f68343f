/*
 * Click handler that calls LoginActivity.startPhoneLogin, the same action that
 * WeChatLoginButtonListener performs.
 */
package app.user.login.ui;

import android.view.View;

import com.renbetix.doufan.comp.user.activities.login.LoginActivity;

/**
 * 微信登录
 */
public class WeChatLoginClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public WeChatLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.startPhoneLogin(activity);
    }

}
