/*
 * Runnable that starts WeChat login on the activity held by the dialog listener that created it.
 */
package app.user.login.ui;

import com.renbetix.doufan.comp.user.activities.login.LoginActivity;

/**
 * 执行登录
 */
public class PostLoginRunnable implements Runnable {

    public final LoginDialogListener owner;

    public PostLoginRunnable(LoginDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LoginActivity.startWechatLogin(owner.activity);
    }

}
