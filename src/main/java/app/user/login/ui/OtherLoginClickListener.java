/*
 * Click handler that opens the alternative login path through LoginActivity.startOtherLogin for
 * the activity it was built with.
 */
package app.user.login.ui;

import android.view.View;

import com.renbetix.doufan.comp.user.activities.login.LoginActivity;

/**
 * 登录按键监听器
 */
public class OtherLoginClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public OtherLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.startOtherLogin(activity);
    }

}
