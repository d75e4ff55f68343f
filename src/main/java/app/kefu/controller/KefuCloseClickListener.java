/*
 * Closes the customer-service screen by finishing the activity given at construction, on any click
 * of the bound view.
 */
package app.kefu.controller;

import android.view.View;

import com.renbetix.doufan.comp.ucenter.activities.kefu.KefuActivity;

public class KefuCloseClickListener implements View.OnClickListener {

    public final KefuActivity activity;

    public KefuCloseClickListener(KefuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
