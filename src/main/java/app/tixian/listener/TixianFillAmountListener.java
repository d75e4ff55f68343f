/*
 * Keeps the activity given at construction and passes it, with the tapped view, to
 * MyTixianActivity's static amount-filling method.
 */
package app.tixian.listener;

import android.view.View;

import com.renbetix.doufan.comp.ucenter.activities.tixian.view.MyTixianActivity;

/**
 * Forwards taps to MyTixianActivity.fillWithdrawAmount; the handling lives in the activity.
 */
public class TixianFillAmountListener implements View.OnClickListener {

    public final MyTixianActivity activity;

    public TixianFillAmountListener(final MyTixianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyTixianActivity.fillWithdrawAmount(activity, v);
    }
}
