/*
 * Click handler that finishes the given UserCollectActivity, closing that screen whichever view it
 * is attached to.
 */
package app.ucenter.collect.listener;

import android.view.View;

import com.renbetix.doufan.comp.ucenter.activities.collect.view.UserCollectActivity;

public class CollectBackClickListener implements View.OnClickListener{

    public final UserCollectActivity activity;
    public CollectBackClickListener(UserCollectActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
