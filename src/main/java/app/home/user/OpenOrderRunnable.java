/*
 * Starts MyOrderActivity, passing the tapped entrance position as the int extra "entrance". The
 * presenter hands it to ensureLogin as the follow-up action for an order entrance tap.
 */
package app.home.user;

import android.app.Activity;
import android.content.Intent;

import com.renbetix.doufan.comp.ucenter.activities.order.MyOrderActivity;

public class OpenOrderRunnable implements Runnable {
    public final UserHomePresenter presenter;
    public final int entrance;

    public OpenOrderRunnable(UserHomePresenter presenter, int entrance) {
        this.presenter = presenter;
        this.entrance = entrance;
    }

    @Override
    public void run() {
        Activity activity = presenter.getActivity();
        int entrance = this.entrance;
        // Without an activity there is nothing to start from, so the tap is dropped.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, MyOrderActivity.class);
        intent.putExtra("entrance", entrance);
        activity.startActivity(intent);
    }
}
