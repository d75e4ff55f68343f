/*
 * Dialog that collects a name and an ID number, requires an agreement toggle, and passes valid
 * input to Listener.onSubmit. onCreate looks up the inputs and wires each clickable view to a
 * listener class given this dialog. The static handlers take the dialog explicitly and read its
 * public fields. The agreement state is the selected flag of agreeCheckBox, and url names the page
 * that the protocol title opens.
 */
package com.renbetix.doufan.comp.ucenter.activities.tixian.view;

import shared.app.client.module.common.router.Router;
import shared.app.client.module.ucenter.activities.tixian.view.AgreeClickListener;
import shared.app.client.module.ucenter.activities.tixian.view.CloseClickListener;
import shared.app.client.module.ucenter.activities.tixian.view.ProtocolClickListener;
import shared.app.client.module.ucenter.activities.tixian.view.SubmitClickListener;
import shared.library.core.base.ui.dialog.BaseDialog;
import shared.util.common.Utils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renbetix.doufan.R;

public class MyTixianRealAuthDialog extends BaseDialog {

    public String url;

    public EditText nameInput;
    public EditText idInput;
    public TextView agreeCheckBox;

    public Listener listener;

    public MyTixianRealAuthDialog(@NonNull Context context) {
        super(context);
    }

    // Validates the inputs and the agreement before handing them to the listener
    public static void onSubmitClick(MyTixianRealAuthDialog dialog, View view) {
        // With no listener set, the click does nothing, not even validation.
        if (dialog.listener != null) {
            String name = Utils.getText(dialog.nameInput);
            // Checks run in the order name, ID number, agreement; the first failure shows its
            // toast and stops.
            if (Utils.isEmpty((CharSequence) name)) {
                Utils.showToast(dialog.getContext(), "\u8bf7\u586b\u5199\u771f\u5b9e\u59d3\u540d", 0, 0, 0);
            } else {
                String idcard = Utils.getText(dialog.idInput);
                if (Utils.isEmpty((CharSequence) idcard)) {
                    Utils.showToast(dialog.getContext(), "\u8bf7\u586b\u5199\u771f\u5b9e\u8eab\u4efd\u8bc1\u53f7", 0, 0, 0);
                } else {
                    TextView agreeCheckBox = dialog.agreeCheckBox;
                    // A missing view counts as not agreed.
                    if (agreeCheckBox != null && agreeCheckBox.isSelected()) {
                        dialog.listener.onSubmit(dialog, name, idcard);
                    } else {
                        // This toast uses the owner activity as its context, while the earlier
                        // ones use the dialog's context.
                        Utils.showToast(dialog.getOwnerActivity(),
                                "\u8bf7\u5148\u9605\u8bfb\u5e76\u540c\u610f\u9752\u79be\u63d0\u73b0\u534f\u8bae", 0, 0,
                                0);
                    }
                }
            }
        }
    }

    public static void onAgreeClick(MyTixianRealAuthDialog dialog, View view) {
        TextView agreeCheckBox = dialog.agreeCheckBox;
        if (agreeCheckBox != null) {
            // The view is a TextView, so its selected flag serves as the checked state, and each
            // tap flips it.
            agreeCheckBox.setSelected(!agreeCheckBox.isSelected());
        }
    }

    public static void onProtocolClick(MyTixianRealAuthDialog dialog, View view) {
        // Opens url through the Router with the owner activity; url must be set before the
        // protocol title is tapped.
        Router.open(dialog.getOwnerActivity(), dialog.url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaves the soft keyboard in whatever state it had when the dialog opened.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setContentView(R.layout.comp_ucenter_my_tixian_real_auth_dialog);
        nameInput = findViewById(R.id.tixian_real_auth_name_input);
        idInput = findViewById(R.id.tixian_real_auth_id_input);
        findViewById(R.id.common_dialog_button).setOnClickListener(new SubmitClickListener(this));
        agreeCheckBox = findViewById(R.id.tixian_real_auth_protocol_agree_image);
        agreeCheckBox.setOnClickListener(new AgreeClickListener(this));
        findViewById(R.id.tixian_real_auth_protocol_title).setOnClickListener(new ProtocolClickListener(this));
        findViewById(R.id.common_dialog_close).setOnClickListener(new CloseClickListener(this));
    }

    public interface Listener {
        public void onSubmit(MyTixianRealAuthDialog dialog, String name, String idcard);
    }
}
