/*
 * Click handler that calls LoginActivity.startPhoneLogin for the activity it was built with.
 */
package app.user.login.ui;

import android.view.View;

import com.renbetix.doufan.comp.user.activities.login.LoginActivity;

/**
 * 主要登录方式监听器
 */
public class WeChatLoginButtonListener implements View.OnClickListener {

    public final LoginActivity activity;

    public WeChatLoginButtonListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.startPhoneLogin(activity);
    }

}
