/*
 * Sets up the welcome screen with transparent system bars, lays its content out behind the
 * navigation bar, and hands control to a WelcomePresenter.
 */
package com.renbetix.doufan.comp.main.activities.welcome;

import app.common.CommonUtils;
import app.welcome.presenter.WelcomePresenter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanlelio.library.android.structure.mvc.abs.view.MstBaseActivity;
import com.renbetix.doufan.R;

public class WelcomeActivity extends MstBaseActivity {
    @Override public void onCreateContentView(Bundle savedInstanceState) {
        CommonUtils.setTransparentStatusBar(this);
        // Window changes are skipped once the activity is destroyed.
        if (!CommonUtils.isActivityDestroyed(this)) {
            Window window = this.getWindow();
            if (window != null) {
                // draw the layout behind a transparent navigation bar
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.setNavigationBarColor(Color.TRANSPARENT);
                // Keeps the existing flags and adds layout ones, so content is laid out as if the
                // navigation bar were hidden while insets stay stable.
                int flag = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                window.getDecorView().setSystemUiVisibility(flag);
            }
        }
        setContentView(R.layout.activity_welcome);
    }

    @Override public void onCreateContentViewController() {
        setController(new WelcomePresenter(this));
    }
}
