/*
 * Starts MyTixianActivity from the presenter's activity. The presenter hands it to ensureLogin as
 * the follow-up action for the withdraw tap, like the other open runnables.
 */
package app.home.user;

import android.app.Activity;
import android.content.Intent;

import com.renbetix.doufan.comp.ucenter.activities.tixian.view.MyTixianActivity;

public class OpenWithdrawRunnable implements Runnable {

    public final UserHomePresenter presenter;

    public OpenWithdrawRunnable(UserHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        Activity activity = presenter.getActivity();
        Intent intent = new Intent();
        intent.setClass(activity, MyTixianActivity.class);
        activity.startActivity(intent);
    }
}
