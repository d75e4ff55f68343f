/*
 * A phone-only counterpart of the identity dialog. onCreate binds one input and two listener
 * objects, and submitPhone passes the entered number to the Listener once it is non-empty. title
 * and listener are read from fields, so they must be set before the dialog is first shown.
 */
package com.renbetix.doufan.comp.ucenter.activities.tixian.view;

import app.common.CommonUtils;
import app.tixian.listener.PhoneDialogClickListener;
import app.tixian.listener.PhoneDialogDismissListener;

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

/**
 * Asks only for a phone number. The title shows whatever string showRealAuthPhoneDialog is given
 * as its title.
 */
public class MyTixianRealAuthPhoneDialog extends MstAbsDialog
{
    public interface Listener
    {
        void onConfirm(MyTixianRealAuthPhoneDialog propertiesDialog, String phone);
    }

    public String title;
    public Listener listener;
    public EditText phoneInput;

    public MyTixianRealAuthPhoneDialog(@NonNull Context context)
    {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Leaves the keyboard's visibility as it was when the dialog opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setContentView(R.layout.dialog_realauth_phone);

        if(!CommonUtils.isEmpty(title))
        {
            TextView titleText = findViewById(R.id.title);
            titleText.setText(title);
        }

        // 电话
        phoneInput = findViewById(R.id.phone_input);

        findViewById(R.id.left_action).setOnClickListener(new PhoneDialogClickListener(this));

        findViewById(R.id.close).setOnClickListener(new PhoneDialogDismissListener(this));
    }

    /**
     * With no listener it returns before reading the input. An empty number shows a toast and
     * keeps the dialog open. Otherwise the listener gets the number, and since this method does
     * not dismiss, the dialog stays open unless the listener closes it.
     */
    public static void submitPhone(MyTixianRealAuthPhoneDialog dialog, View view)
    {
        if(dialog.listener == null)
            return;

        String phone = CommonUtils.getEditableString(dialog.phoneInput);
        if(CommonUtils.isEmpty(phone))
        {
            CommonUtils.showToast(dialog.getContext(), "请填写手机号", Gravity.NO_GRAVITY, 0, 0);
            return;
        }

        dialog.listener.onConfirm(dialog, phone);
    }
}
