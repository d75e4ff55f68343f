/*
 * Settings screen. onCreateContentView inflates the layout and registers this activity as the
 * click listener for the cache, score, feedback, about, help, share, logout and version views.
 * onClick then dispatches by view id to SettingController. One other view gets its own
 * SettingClickListener instead. A click on the version view copies the current user id to the
 * clipboard and shows a toast rather than calling the controller.
 */
package com.renbetix.doufan.comp.my.activities.setting;

import shared.support.util.CommonUtils;
import shared.monster.android.core.structure.mvc.abs.controller.SettingPresenter;
import shared.doufan.app.comp.my.activities.setting.SettingClickListener;
import shared.doufan.app.comp.my.activities.setting.SettingController;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenderex.library.android.structure.mvc.abs.view.MonsterBaseActivity;
import com.renbetix.doufan.application.DofanApp;

/**
 * 系统设置的 activity
 */
public class MySettingActivity extends MonsterBaseActivity<SettingController> implements View.OnClickListener {

    public TextView cacheView;
    public TextView logoutView;
    public TextView versionView;


    /**
     * Shows the app label with the version name, adding a middle-dot separator and versionText
     * only when versionText is non-empty. It does nothing until onCreateContentView has assigned
     * versionView.
     */
    public void setVersionText(String versionText) {
        if (versionView != null) {
            if (CommonUtils.isTextEmpty((CharSequence) versionText)) {
                versionView.setText(String.format("豆返V%s", CommonUtils.getVersionName((Context) this)));
            } else {
                versionView.setText(String.format("豆返V%s · %s", CommonUtils.getVersionName((Context) this), versionText));
            }
        }
    }

    public void hideButtons() {
        CommonUtils.showView(cacheView);
        CommonUtils.showView(logoutView);
    }

    @Override
    public void onClick(View v) {
        // Each case id matches a view registered in onCreateContentView, and unmatched ids fall
        // through to default and do nothing.
        switch (v.getId()) {
            case 2131230845:
                getController().onCacheClick();
                break;
            case 2131230989:
                getController().onAboutClick();
                break;
            // This is the same id as versionView, so tapping the version line copies the user id.
            case 2131231042: {
                // 复制内容到剪贴板并提示
                SettingPresenter controller = getController();
                // The presenter's view is this activity, which serves as the Context for both the
                // clipboard and the toast.
                CommonUtils.copyToClipboard((Context) controller.view, (CharSequence) DofanApp.getInstance().getUser().getUserId());
                CommonUtils.showToast((Context) controller.view, "已复制");
                break;
            }
            case 2131231043:
                getController().onLogoutClick();
                break;
            case 2131231177:
                getController().onHelpClick();
                break;
            case 2131231212:
                getController().onShareClick();
                break;
            case 2131231246:
                getController().onFeedbackClick();
                break;
            case 2131231363:
                getController().onScoreClick();
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreateContentView(Bundle savedInstanceState) {
        setContentView(2131427439);
        // This view's clicks go to SettingClickListener rather than onClick, which is why its id
        // has no case in the switch.
        findViewById(2131230846).setOnClickListener(new SettingClickListener(this));
        cacheView = (TextView) findViewById(2131230845);
        cacheView.setOnClickListener(this);
        TextView scoreView = (TextView) findViewById(2131231363);
        scoreView.setOnClickListener(this);
        TextView feedbackView = (TextView) findViewById(2131231246);
        feedbackView.setOnClickListener(this);
        TextView aboutView = (TextView) findViewById(2131230989);
        aboutView.setOnClickListener(this);
        TextView helpView = (TextView) findViewById(2131231177);
        helpView.setOnClickListener(this);
        TextView shareView = (TextView) findViewById(2131231212);
        shareView.setOnClickListener(this);
        logoutView = (TextView) findViewById(2131231043);
        logoutView.setOnClickListener(this);
        versionView = (TextView) findViewById(2131231042);
        versionView.setOnClickListener(this);
    }

    @Override
    public void onCreateContentViewController() {
        // onClick calls getController() on every branch, so this controller must be set before any
        // click is handled.
        setController(new SettingController(this));
    }
}
