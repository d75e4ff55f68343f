/*
 * Collects a real name and an ID number in a dialog with an agreement toggle, and hands them to a
 * Listener once all three checks pass. The creator sets listener and url before showing it;
 * onCreate binds the inputs and the buttons, whose listener classes call the static click methods
 * below. The dialog does not dismiss itself on confirm, so that is left to the listener.
 */
package com.renbetix.doufan.comp.my.activities.tixian.view;

import a.c.a.h_2;
import base.app.module.main.comp.my.withdraw.view.AgreementClickListener;
import base.app.module.main.comp.my.withdraw.view.CancelClickListener;
import base.app.module.main.comp.my.withdraw.view.CloseClickListener;
import base.app.module.main.comp.my.withdraw.view.ConfirmClickListener;
import base.library.android.kit.dialog.common.BaseDialog;
import base.navigation.intent.helper.IntentUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renbetix.doufan.R;
import com.renbetix.doufan.comp.web.WebActivity;

public class MyTixianRealAuthDialog extends BaseDialog {

    public String url;
    public EditText nameInput;
    public EditText idInput;
    public TextView agreementCheck;
    public Listener listener;

    public MyTixianRealAuthDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard in its current state when the dialog opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setContentView(R.layout.my_tixian_real_dialog);
        nameInput = (EditText) findViewById(R.id.dialog_my_tixian_real_edit_name);
        idInput = (EditText) findViewById(R.id.dialog_my_tixian_real_edit_id);
        findViewById(R.id.dialog_my_tixian_real_button_confirm).setOnClickListener(new ConfirmClickListener(this));
        agreementCheck = (TextView) findViewById(R.id.dialog_task_settlement_text_check);
        agreementCheck.setOnClickListener(new AgreementClickListener(this));
        findViewById(R.id.dialog_my_tixian_real_button_cancel).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.dialog_task_settlement_button_close).setOnClickListener(new CloseClickListener(this));
    }

    public interface Listener {

        /**
         * Receives the dialog itself, so the implementation can dismiss it or keep it open.
         */
        void onConfirm(MyTixianRealAuthDialog dialog, String name, String idNumber);

    }

    public static void onConfirmClick(MyTixianRealAuthDialog dialog, View view) {
        // With no listener set, confirm does nothing, and no validation messages are shown either.
        if (dialog.listener == null) {
            return;
        }
        String name = h_2.a(dialog.nameInput);
        if (h_2.a(name)) {
            h_2.b(dialog.getContext(), "请填写真实姓名");
            return;
        }
        String id = h_2.a(dialog.idInput);
        if (h_2.a(id)) {
            h_2.b(dialog.getContext(), "请填写真实身份证号");
            return;
        }
        // The selected state of the agreement text is the checked flag, so confirm is blocked
        // until onAgreementClick has toggled it on.
        if (dialog.agreementCheck == null || !dialog.agreementCheck.isSelected()) {
            h_2.b(dialog.getOwnerActivity(), "请先阅读并同意云橙提现协议");
            return;
        }
        dialog.listener.onConfirm(dialog, name, id);
    }

    public static void onAgreementClick(MyTixianRealAuthDialog dialog, View view) {
        if (dialog.agreementCheck != null) {
            dialog.agreementCheck.setSelected(!dialog.agreementCheck.isSelected());
        }
    }

    public static void onProtocolClick(MyTixianRealAuthDialog dialog, View view) {
        // An empty url means there is no agreement page to open.
        if (h_2.a(dialog.url)) {
            return;
        }
        Activity ownerActivity = dialog.getOwnerActivity();
        // The web page is started from the owner activity, so without one the click does nothing.
        if (ownerActivity != null) {
            IntentUtils.start(ownerActivity, WebActivity.class, "url", dialog.url);
        }
    }

}
