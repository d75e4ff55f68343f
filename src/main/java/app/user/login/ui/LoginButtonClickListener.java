/*
 * Click handler that passes the clicked view, together with the activity it was built with, to
 * LoginActivity.onLoginClick.
 */
package app.user.login.ui;

import android.view.View;

import com.renbetix.doufan.comp.user.activities.login.LoginActivity;

/**
 * 登录按键监听器
 */
public class LoginButtonClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginButtonClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.onLoginClick(activity, v);
    }

}
