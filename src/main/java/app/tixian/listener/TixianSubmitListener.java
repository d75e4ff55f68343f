/*
 * Forwards a click to the static MyTixianActivity.submitWithdraw, passing the captured activity
 * and the clicked view.
 */
package app.tixian.listener;

import android.view.View;

import com.renbetix.doufan.comp.ucenter.activities.tixian.view.MyTixianActivity;

public class TixianSubmitListener implements View.OnClickListener {

    public final MyTixianActivity activity;

    public TixianSubmitListener(final MyTixianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyTixianActivity.submitWithdraw(activity, v);
    }
}
