/*
 * Click listener that closes the given settings activity by calling finish on it, whichever view
 * was tapped.
 */
package app.setting;

import android.view.View;

import com.renbetix.doufan.comp.ucenter.activities.setting.MySettingActivity;

public class FinishClickListener implements View.OnClickListener {

    public final MySettingActivity activity;

    public FinishClickListener(MySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
