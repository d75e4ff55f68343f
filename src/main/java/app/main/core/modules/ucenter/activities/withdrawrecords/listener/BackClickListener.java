package app.main.core.modules.ucenter.activities.withdrawrecords.listener;

import android.view.View;

import com.renbetix.doufan.comp.ucenter.activities.tixianjilu.view.MyTixianJiluActivity;

/**
 * Closes the records activity when clicked; the activity is held for the listener's lifetime.
 */
public class BackClickListener implements View.OnClickListener {
    public final MyTixianJiluActivity activity;

    public BackClickListener(MyTixianJiluActivity myTixianJiluActivity) {
        this.activity = myTixianJiluActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.finish();
    }
}
