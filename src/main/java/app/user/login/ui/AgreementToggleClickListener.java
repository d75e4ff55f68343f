/*
 * Click handler that flips the login screen's agreement flag. It reads the current value from the
 * activity and passes the negation to LoginActivity.setAgreedOf.
 */
package app.user.login.ui;

import android.view.View;

import com.renbetix.doufan.comp.user.activities.login.LoginActivity;

/**
 * 同意标记监听器
 */
public class AgreementToggleClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public AgreementToggleClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.setAgreedOf(activity, !activity.isAgreed());
    }

}
