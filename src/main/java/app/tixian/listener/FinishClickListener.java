/*
 * Closes the captured MyTixianActivity when the bound view is clicked. The listener holds the
 * activity reference for as long as it lives.
 */
package app.tixian.listener;

import android.view.View;

import com.renbetix.doufan.comp.ucenter.activities.tixian.view.MyTixianActivity;

public class FinishClickListener implements View.OnClickListener {

    public final MyTixianActivity activity;

    public FinishClickListener(final MyTixianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
