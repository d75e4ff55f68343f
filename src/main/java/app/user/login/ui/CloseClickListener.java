/*
 * Click handler that closes the login screen by finishing the activity it was built with.
 */
package app.user.login.ui;

import android.view.View;

import com.renbetix.doufan.comp.user.activities.login.LoginActivity;

/**
 * 关闭监听器
 */
public class CloseClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public CloseClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
