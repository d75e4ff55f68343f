/*
 * Shows a one-button alert. onCreate inflates the alert layout, fills in the public title and
 * message fields, and wires the button and close icon to listener classes that receive this
 * dialog. Callers must assign title, message and listener before the dialog is first shown,
 * because onCreate reads them only once.
 */
package com.renbetix.doufan.comp.common.ui.dialog;

import shared.app.client.module.common.ui.dialog.AlertButtonClickListener;
import shared.app.client.module.common.ui.dialog.AlertCloseClickListener;
import shared.library.core.base.ui.dialog.BaseDialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renbetix.doufan.R;

public class DofanAlertDialog extends BaseDialog {

    public String title;
    public String message;
    public Listener listener;

    public DofanAlertDialog(@NonNull Context context) {
        super(context);
    }

    // Accessor used by the click listener classes
    public static Listener getListener(DofanAlertDialog dialog) {
        return dialog.listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.comp_common_dialog_alert);

        TextView titleView = findViewById(R.id.common_dialog_alert_title);
        titleView.setText(title);

        // The message text is written into the view with the button id, so the message appears on
        // the same view that takes the click.
        TextView messageView = findViewById(R.id.common_dialog_button);
        messageView.setText(message);
        messageView.setOnClickListener(new AlertButtonClickListener(this));

        ImageView closeView = findViewById(R.id.common_dialog_close);
        closeView.setOnClickListener(new AlertCloseClickListener(this));
    }

    public interface Listener {
        public void onAction(DofanAlertDialog dialog);
    }
}
