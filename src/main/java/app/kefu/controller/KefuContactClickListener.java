package app.kefu.controller;

import android.view.View;

import com.renbetix.doufan.comp.ucenter.activities.kefu.KefuActivity;

public class KefuContactClickListener implements View.OnClickListener {

    public final KefuActivity activity;

    public KefuContactClickListener(KefuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity's listener may be unset, and a tap then does nothing. The presenter sets it
        // in onCreate.
        if (KefuActivity.listenerOf(activity) != null) {
            KefuActivity.listenerOf(activity).onTriggered();
        }
    }
}
