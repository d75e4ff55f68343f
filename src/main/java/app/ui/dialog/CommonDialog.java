/*
 * Dialog that shows the title and message fields, which are read once in onCreate. Tapping the
 * message goes to DialogOkClick, which calls listener or dismisses when it is null; the close icon
 * dismisses through DialogCancelClick.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlelio.library.android.ui.dialog.MstAbsDialog;
import com.renbetix.doufan.R;

public class CommonDialog extends MstAbsDialog {
    public String title, message;
    public DialogButtonClickListener listener;

    public CommonDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Static accessor DialogOkClick uses to read the listener at click time, so it can be set
     * after the dialog is shown.
     */
    public static DialogButtonClickListener getButtonListener(CommonDialog d) {
        return d.listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_pop_audit_fail);

        TextView tvTitle = findViewById(R.id.audit_title);
        tvTitle.setText(title);

        // 消息
        TextView tvMsg = findViewById(R.id.audit_msg);
        tvMsg.setText(message);
        tvMsg.setOnClickListener(new DialogOkClick(this));

        ImageView close = findViewById(R.id.close);
        close.setOnClickListener(new DialogCancelClick(this));
    }
}
