/*
 * Opens MyTixianJiluActivity from the captured MyTixianActivity with an explicit intent when the
 * bound view is clicked.
 */
package app.tixian.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renbetix.doufan.comp.ucenter.activities.tixian.view.MyTixianActivity;
import com.renbetix.doufan.comp.ucenter.activities.tixianjilu.view.MyTixianJiluActivity;

public class RecordClickListener implements View.OnClickListener {

    public final MyTixianActivity activity;

    public RecordClickListener(final MyTixianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Activity thisActivity = activity;
        Intent intent = new Intent();
        intent.setClass(thisActivity, MyTixianJiluActivity.class);
        // Calls startActivity directly, unlike KefuClickListener, which goes through
        // CommonUtils.startActivitySafe.
        thisActivity.startActivity(intent);
    }
}
