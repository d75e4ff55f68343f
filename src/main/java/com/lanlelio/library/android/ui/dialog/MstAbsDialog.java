/*
 * Base dialog that always applies the Monster_Theme_Dialog style and, when built from an Activity
 * context, records that Activity as its owner; a nested listener reports button clicks along with
 * the dialog.
 */
package com.lanlelio.library.android.ui.dialog;

import com.renbetix.doufan.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

public class MstAbsDialog extends Dialog {
    public MstAbsDialog(@NonNull Context context) {
        super(context, R.style.Monster_Theme_Dialog);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    public interface DialogButtonClickListener {
        void onDialogButtonClick(MstAbsDialog dialog);
    }
}
