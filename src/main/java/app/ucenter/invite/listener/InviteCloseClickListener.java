/*
 * Click handler that finishes the given MyInviteInfoActivity, closing the invite screen.
 */
package app.ucenter.invite.listener;

import android.view.View;

import com.renbetix.doufan.comp.ucenter.activities.invite.view.MyInviteInfoActivity;

public class InviteCloseClickListener implements View.OnClickListener {
    public final MyInviteInfoActivity activity;

    public InviteCloseClickListener(MyInviteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
