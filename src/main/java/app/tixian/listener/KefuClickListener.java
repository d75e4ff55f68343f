/*
 * Opens KefuActivity from the activity returned by the WithdrawPresenter of the captured
 * MyTixianActivity. The launch goes through CommonUtils.startActivitySafe rather than a direct
 * startActivity call.
 */
package app.tixian.listener;

import app.common.CommonUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.withdraw.WithdrawPresenter;

import com.renbetix.doufan.comp.ucenter.activities.kefu.KefuActivity;
import com.renbetix.doufan.comp.ucenter.activities.tixian.view.MyTixianActivity;

public class KefuClickListener implements View.OnClickListener {

    public final MyTixianActivity activity;

    public KefuClickListener(final MyTixianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WithdrawPresenter presenter = activity.getController();
        // Uses the activity the presenter holds as the launching context, not the captured field.
        final Activity activity1 = presenter.getActivity();
        Intent intent = new Intent();
        // Sets an explicit class target, so the intent needs no resolution by action.
        intent.setClass(activity1, KefuActivity.class);
        CommonUtils.startActivitySafe(activity1, intent);
    }
}
