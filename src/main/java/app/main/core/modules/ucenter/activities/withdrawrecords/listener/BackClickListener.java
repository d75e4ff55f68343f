package app.main.core.modules.ucenter.activities.withdrawrecords.listener;

import android.app.Activity;
import android.view.View;

/**
 * Closes the activity (records or web page) when clicked; the activity is held for the listener's lifetime.
 */
public class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.finish();
    }
}
