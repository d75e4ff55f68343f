/*
 * Shows a dialog that asks for an invite code, styles its input with a rounded outline, and hands
 * a non-blank trimmed code to a RegisterButtonClickListener set by the caller. The cancel button
 * and the close icon dismiss it. The register button checks the code first and shows a toast when
 * it is blank.
 */
package com.renbetix.doufan.comp.main.activities.main.view.user.dialog;

import app.common.CommonUtils;
import app.display.density.DensityUtils;
import app.home.user.dialog.DismissDialogClickListener;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.lanlelio.library.android.ui.dialog.MstAbsDialog;
import com.renbetix.doufan.R;

public class UserInviteBindDialog extends MstAbsDialog implements View.OnClickListener {
    public EditText inviteCodeEdit;
    /**
     * Assigned by the caller before the register button is tapped; when it is null, a valid code
     * is read but goes nowhere.
     */
    public RegisterButtonClickListener registerListener;

    public UserInviteBindDialog(@NonNull Context context) {
        super(context);
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.user_register_btn_dialog_cancel) {
            dismiss();

        } else if (v.getId() == R.id.user_register_btn_dialog_register) {
            // Trimming means input of only spaces counts as blank; for example "  ab12 " reaches
            // the listener as "ab12".
            String inviteCode = CommonUtils.trimOrEmpty(CommonUtils.getEditableString(inviteCodeEdit));
            if (CommonUtils.isEmpty(inviteCode)) {
                CommonUtils.showToast(getContext(), "请填写推荐码", Gravity.NO_GRAVITY, 0, 0);
            } else if (registerListener != null) {
                // The dialog stays open here; the listener receives the dialog itself so it can
                // dismiss it when it is done.
                registerListener.onConfirm(this, inviteCode);
            }
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_register);
        inviteCodeEdit = findViewById(R.id.user_register_dialog_edit_invite_code);
        // rounded, stroked background for the invite code input
        int strokeWidth = DensityUtils.dpToPx(getContext(), 1.0F);
        float cornerRadius = DensityUtils.dpToPx(getContext(), 5.0F);
        GradientDrawable background = new GradientDrawable();
        if (strokeWidth > 0) {
            background.setStroke(strokeWidth, -2039584);
        }
        if (cornerRadius > 0.0F) {
            background.setCornerRadius(cornerRadius);
        }
        inviteCodeEdit.setBackground(background);
        findViewById(R.id.user_register_btn_dialog_cancel).setOnClickListener(this);
        findViewById(R.id.user_register_btn_dialog_register).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(new DismissDialogClickListener(this));
    }

    public interface RegisterButtonClickListener {
        void onConfirm(UserInviteBindDialog dialog, String inviteCode);
    }
}
