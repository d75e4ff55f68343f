/*
 * Click handler that, like OtherLoginClickListener, calls LoginActivity.startOtherLogin for the
 * activity given at construction.
 */
package app.user.login.ui;

import android.view.View;

import com.renbetix.doufan.comp.user.activities.login.LoginActivity;

/**
 * 次要登录方式监听器
 */
public class SecondaryLoginClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public SecondaryLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.startOtherLogin(activity);
    }

}
