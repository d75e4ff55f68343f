/*
 * Runs a login screen whose main action is WeChat login, gated by an agreement toggle whose
 * checked state is held only as the selected state of agreeView. Clicks are handled by listener
 * objects built with this activity, and the static helpers take the activity explicitly and route
 * to its presenter. Pressing login without agreement opens a dialog with links and agree or
 * decline buttons instead of starting login. The presenter is created in
 * onCreateContentViewController, and its view field serves both as the agreement source and as a
 * Context.
 */
package com.renbetix.doufan.comp.user.activities.login;

import app.common.CommonUtils;
import app.ui.dialog.DetailDialog;
import app.user.login.ui.CloseClickListener;
import app.user.login.ui.LoginButtonClickListener;
import app.user.login.ui.AgreementToggleClickListener;
import app.user.login.ui.WeChatLoginClickListener;
import app.user.login.ui.OtherLoginClickListener;
import app.user.login.ui.SecondaryLoginClickListener;
import app.user.login.ui.WeChatLoginButtonListener;
import app.user.login.ui.DismissDialogListener;
import app.user.login.ui.LoginDialogListener;
import app.user.login.ui.LoginPresenter;
import app.text.RichTextBuilder;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.lanlelio.library.android.structure.mvc.abs.view.MstBaseActivity;

import java.util.ArrayList;
import java.util.List;
import com.renbetix.doufan.R;

/**
 * 登录页
 */
public class LoginActivity extends MstBaseActivity<LoginPresenter> {


    /**
     * This toggle's selected state is the only record of consent, and it is null until
     * onCreateContentView runs.
     */
    public View agreeView;

    public static void onLoginClick(LoginActivity activity, View view) {
        LoginPresenter controller = activity.getController();
        // Without agreement no login starts, and the agreement dialog is shown first instead.
        if (controller.view.isAgreed()) {
            controller.startWeChatLogin();
        } else {
            controller.view.showAgreementDialog();
        }
    }

    public static void startOtherLogin(LoginActivity activity) {
        activity.getController().openPrivacyPolicy();
    }

    public static void startWechatLogin(LoginActivity activity) {
        boolean installed = true;
        // Consent is marked before the install check, so it stays selected even when the toast is
        // shown instead of logging in.
        activity.setAgreed(true);
        LoginPresenter controller = activity.getController();
        Context context = controller.view;
        if (context != null) {
            try {
                // WeChat must be installed for this login
                if (CommonUtils.isEmpty("com.tencent.mm")
                        || context.getPackageManager().getPackageInfo("com.tencent.mm", 0) == null) {
                    installed = false;
                }
            } catch (Exception e) {
                // getPackageInfo throws when the package is absent, so the not-installed case
                // lands here rather than in the null check.
                installed = false;
            }
        } else {
            installed = false;
        }
        if (installed) {
            controller.startWeChatLogin();
        } else {
            CommonUtils.showToast(controller.view, "请先安装微信", Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public static View getAgreeView(LoginActivity activity) {
        return activity.agreeView;
    }

    public static void startPhoneLogin(LoginActivity activity) {
        activity.getController().openUserAgreement();
    }

    /**
     * Has the same effect as setAgreed and can be called by code that holds only the activity
     * reference.
     */
    public static void setAgreedOf(LoginActivity activity, boolean agreed) {
        activity.agreeView.setSelected(agreed);
    }

    public boolean isAgreed() {
        return agreeView.isSelected();
    }

    public final void setAgreed(boolean agreed) {
        agreeView.setSelected(agreed);
    }

    @Override
    public void onCreateContentView(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_login);

        this.findViewById(R.id.close).setOnClickListener(new CloseClickListener(this));
        this.findViewById(R.id.login_wechat_btn).setOnClickListener(new LoginButtonClickListener(this));
        agreeView = this.findViewById(R.id.login_agree_toggle);
        agreeView.setOnClickListener(new AgreementToggleClickListener(this));
        this.findViewById(R.id.login_user_agreement).setOnClickListener(new WeChatLoginClickListener(this));
        this.findViewById(R.id.login_privacy_policy).setOnClickListener(new OtherLoginClickListener(this));

    }

    @Override
    public void onCreateContentViewController() {
        LoginPresenter controller = new LoginPresenter(this);
        this.setController(controller);
    }

    public void showAgreementDialog() {
        DetailDialog dialog = new DetailDialog(this);

        dialog.title = "我已阅读并同意";
        dialog.gravity = 17;
        dialog.linkable = true;

        // Each link is described by setting the builder's text, color and click listener and then
        // calling append, and the second link overwrites all three fields before its own append.
        RichTextBuilder linkText = new RichTextBuilder();
        linkText.text = "《用户协议》";
        linkText.color = 0xFF3290FF;
        linkText.clickListener = new WeChatLoginButtonListener(this);
        linkText.append();

        linkText.text = "《隐私政策》";
        linkText.color = 0xFF3290FF;
        linkText.clickListener = new SecondaryLoginClickListener(this);
        linkText.append();

        dialog.message = linkText.result;
        // The positive button is labelled as declining and the negative button as agreeing and
        // logging in, and each has its own listener.
        dialog.positiveText = "不同意";
        dialog.positiveListener = new DismissDialogListener(this);
        dialog.negativeText = "同意并登录";
        dialog.negativeListener = new LoginDialogListener(this);

        dialog.show();
    }

    public static interface Listener {

        public void onChanged();
    }

    /**
     * Static, so it is shared by all LoginActivity instances and outlives any one of them, and it
     * stays null until the first listener is added.
     */
    public static List<Listener> listeners;

    static public void addListener(Listener listener) {
        // Null listeners and listeners already present by equals are ignored, so each one appears
        // at most once.
        if (listener == null) return;
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (listeners.contains(listener)) return;
        listeners.add(listener);
    }
}
