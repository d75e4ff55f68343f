/*
 * Builds the settings screen and routes every tappable row from af_setting, except the back row,
 * to one click handler. That handler forwards each tap to the SettingPresenter created in
 * onCreateContentViewController. Account-cancel, logout and the policy rows only call presenter
 * methods. The version row instead copies the session user id to the clipboard. The presenter side
 * can later call refreshEntries and setVersionText to update the bound views.
 */
package com.renbetix.doufan.comp.ucenter.activities.setting;

import app.common.CommonUtils;
import app.setting.FinishClickListener;
import app.setting.SettingPresenter;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lanlelio.library.android.structure.mvc.abs.view.MstBaseActivity;
import com.renbetix.doufan.R;
import com.renbetix.doufan.application.DofanApp;

public class MySettingActivity extends MstBaseActivity<SettingPresenter> implements View.OnClickListener
{
    public TextView firstEntry;
    public TextView secondEntry;
    public TextView versionText;

    /**
     * Makes the account-cancel and logout rows visible, using the fields bound in
     * onCreateContentView, so it relies on that method having run first.
     */
    public void refreshEntries()
    {
        CommonUtils.showView(firstEntry);
        CommonUtils.showView(secondEntry);
    }

    @Override
    public void onClick(View view)
    {
        SettingPresenter controller = getController();

        // Dispatches on the id of the tapped view; an id not listed here falls through with no
        // action.
        switch(view.getId())
        {
            case R.id.first_entry:
            {
                controller.confirmAccountCancel();
                break;
            }
            case R.id.second_entry:
            {
                controller.confirmLogout();
                break;
            }
            case R.id.privacy_policy:
            {
                controller.showPrivacyPolicy();
                break;
            }
            case R.id.person_info:
            {
                controller.showPersonInfoRule();
                break;
            }
            case R.id.sdk_share:
            {
                controller.showSdkShareRule();
                break;
            }
            case R.id.permission:
            {
                controller.showPermissionRule();
                break;
            }
            case R.id.service_agreement:
            {
                controller.showServiceAgreement();
                break;
            }
            // The version row copies the session's user id, not the version text, then shows a
            // short confirmation toast.
            case R.id.version_text:
            {
                // 复制到剪贴板
                CommonUtils.copyToClipboard((Context) controller.getActivity(), DofanApp.getConfigHelper().getSession().getUserId());
                CommonUtils.showToast((Context) controller.getActivity(), "已复制", Gravity.NO_GRAVITY, 0, 0);
                break;
            }
        }
    }

    @Override
    public void onCreateContentView(Bundle savedInstanceState)
    {
        setContentView(R.layout.af_setting);

        // The back row gets its own listener object holding this activity, so its taps never reach
        // onClick.
        findViewById(R.id.back_container).setOnClickListener(new FinishClickListener(this));

        firstEntry = findViewById(R.id.first_entry);
        firstEntry.setOnClickListener(this);

        TextView privacyPolicy = findViewById(R.id.privacy_policy);
        privacyPolicy.setOnClickListener(this);

        TextView infoRule = findViewById(R.id.person_info);
        infoRule.setOnClickListener(this);

        TextView sdkRule = findViewById(R.id.sdk_share);
        sdkRule.setOnClickListener(this);

        TextView permissionRule = findViewById(R.id.permission);
        permissionRule.setOnClickListener(this);

        TextView serviceAgreement = findViewById(R.id.service_agreement);
        serviceAgreement.setOnClickListener(this);

        secondEntry = findViewById(R.id.second_entry);
        secondEntry.setOnClickListener(this);

        // 版本
        versionText = findViewById(R.id.version_text);
        // The version row is clickable only so that taps reach the clipboard branch in onClick.
        versionText.setOnClickListener(this);
    }

    @Override
    public void onCreateContentViewController()
    {
        // The presenter is handed this activity and is what getController returns in onClick, so
        // every row tap depends on this having run.
        setController(new SettingPresenter(this));
    }

    public void setVersionText(String num)
    {
        // The null check lets this be called before the view is bound, in which case nothing
        // changes.
        if(versionText != null)
        {
            // For version name 2.1.0 and an empty num the text is the fixed prefix plus V2.1.0;
            // for num "abc" the same text is followed by " · abc".
            if(CommonUtils.isEmpty(num))
            {
                versionText.setText(String.format("豆返V%s", CommonUtils.getVersionName(this)));
            }
            else
            {
                versionText.setText(String.format("豆返V%s · %s", CommonUtils.getVersionName(this), num));
            }
        }
    }
}
