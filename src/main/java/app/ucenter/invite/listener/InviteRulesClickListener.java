/*
 * Opens the invite rules dialog on click through the screen's presenter.
 */
package app.ucenter.invite.listener;

import app.ucenter.invite.presenter.InvitePresenter;

import android.view.View;

import com.renbetix.doufan.comp.ucenter.activities.invite.view.MyInviteInfoActivity;

/**
 * 邀请用户 查看说明
 */
public class InviteRulesClickListener implements View.OnClickListener{

    public final MyInviteInfoActivity activity;
    public InviteRulesClickListener(MyInviteInfoActivity activity){
        this.activity = activity;
    }

    /**
     * The cast assumes the controller is an InvitePresenter. The dialog shows the model's cached
     * info, which is null until a first page has loaded.
     */
    @Override
    public void onClick(View view) {
        ((InvitePresenter)MyInviteInfoActivity.controllerOf(activity)).showRulesDialog();
    }
}
