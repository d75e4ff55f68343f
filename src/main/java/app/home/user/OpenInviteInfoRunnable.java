/*
 * Starts MyInviteInfoActivity from the presenter's activity. The presenter hands it to ensureLogin
 * as the follow-up action for the invite info tap.
 */
package app.home.user;

import android.app.Activity;
import android.content.Intent;

import com.renbetix.doufan.comp.ucenter.activities.invite.view.MyInviteInfoActivity;

public class OpenInviteInfoRunnable implements Runnable {
    public final UserHomePresenter presenter;

    public OpenInviteInfoRunnable(UserHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        Activity activity = presenter.getActivity();
        Intent intent = new Intent();
        intent.setClass(activity, MyInviteInfoActivity.class);
        activity.startActivity(intent);
    }
}
