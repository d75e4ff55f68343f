/*
 * Collects name, ID number and phone for real-name auth. It hands them to its Listener only after
 * each field is non-empty and the agreement toggle is selected. The owner sets title, listener and
 * agreementUrl before showing it. onCreate binds the inputs and attaches listener objects that
 * hold this dialog. The static methods take the dialog explicitly and do the submit, toggle and
 * agreement-link work.
 */
package com.renbetix.doufan.comp.ucenter.activities.tixian.view;

import app.common.CommonUtils;
import app.route.RouteInterceptorRegistry;
import app.tixian.listener.IdentityAgreementLinkListener;
import app.tixian.listener.IdentityAgreementToggleListener;
import app.tixian.listener.IdentityDialogDismissListener;
import app.tixian.listener.IdentityDialogSubmitListener;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlelio.library.android.ui.dialog.MstAbsDialog;
import com.renbetix.doufan.R;

public class MyTixianRealAuthIdentityDialog extends MstAbsDialog
{
    /**
     * Receives the three entered strings in the order name, ID number, phone; submitRealAuth does
     * not dismiss the dialog before calling it.
     */
    public interface Listener
    {
        void onConfirm(MyTixianRealAuthIdentityDialog propertiesDialog, String name, String idCard, String phone);
    }

    public String title;
    public Listener listener;
    public String agreementUrl;

    public TextView agreementCheck;
    public EditText phoneInput;
    public EditText idNumberInput;
    public EditText nameInput;

    public MyTixianRealAuthIdentityDialog(@NonNull Context context)
    {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // SOFT_INPUT_STATE_UNCHANGED leaves the keyboard as it was instead of changing its
        // visibility when the dialog opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setContentView(R.layout.dialog_realauth_identity);

        // With an empty title the layout's own title text stays.
        if(!CommonUtils.isEmpty(title))
        {
            TextView titleText = findViewById(R.id.title);
            titleText.setText(title);
        }

        // 姓名
        nameInput = findViewById(R.id.name_input);

        // ID
        idNumberInput = findViewById(R.id.id_input);

        // 电话
        phoneInput = findViewById(R.id.phone_input);

        findViewById(R.id.left_action).setOnClickListener(new IdentityDialogSubmitListener(this));

        // 协议勾选
        agreementCheck = findViewById(R.id.action_text);
        agreementCheck.setOnClickListener(new IdentityAgreementToggleListener(this));

        findViewById(R.id.action_right).setOnClickListener(new IdentityAgreementLinkListener(this));

        findViewById(R.id.close).setOnClickListener(new IdentityDialogDismissListener(this));
    }

    /**
     * Checks stop at the first failure with a toast, in the order name, ID number, phone, then
     * agreement. Only emptiness is checked, not format. With no listener set, nothing is checked
     * or shown.
     */
    public static void submitRealAuth(MyTixianRealAuthIdentityDialog dialog, View view)
    {
        if(dialog.listener == null)
            return;

        String name = CommonUtils.getEditableString(dialog.nameInput);
        if(CommonUtils.isEmpty(name))
        {
            CommonUtils.showToast(dialog.getContext(), "请填写真实姓名", Gravity.NO_GRAVITY, 0, 0);
            return;
        }

        String identity = CommonUtils.getEditableString(dialog.idNumberInput);
        if(CommonUtils.isEmpty(identity))
        {
            CommonUtils.showToast(dialog.getContext(), "请填写真实身份证号", Gravity.NO_GRAVITY, 0, 0);
            return;
        }

        String phone = CommonUtils.getEditableString(dialog.phoneInput);
        if(CommonUtils.isEmpty(phone))
        {
            CommonUtils.showToast(dialog.getContext(), "请填写手机号", Gravity.NO_GRAVITY, 0, 0);
            return;
        }

        // Acceptance is the selected state of agreementCheck, which in this code only
        // toggleAgreement changes.
        if(dialog.agreementCheck == null || !dialog.agreementCheck.isSelected())
        {
            CommonUtils.showToast(dialog.getOwnerActivity(), "请先阅读并同意豆返提现协议", Gravity.NO_GRAVITY, 0,0);
            return;
        }

        dialog.listener.onConfirm(dialog, name, identity, phone);
    }

    public static void toggleAgreement(MyTixianRealAuthIdentityDialog dialog, View view)
    {
        if(dialog.agreementCheck != null)
        {
            // Each tap flips the selected state, so two taps return it to unaccepted.
            dialog.agreementCheck.setSelected(!dialog.agreementCheck.isSelected());
        }
    }

    public static void handleAgreementClick(MyTixianRealAuthIdentityDialog dialog, View view)
    {
        dialog.openAgreement(view);
    }

    /**
     * Navigates to agreementUrl through the shared route interceptor chain, with the owner
     * activity as the starting context.
     */
    public final void openAgreement(View view)
    {
        RouteInterceptorRegistry interceptorRegistry = RouteInterceptorRegistry.INSTANCE;
        interceptorRegistry.chain.navigate(getOwnerActivity(), agreementUrl);
    }
}
