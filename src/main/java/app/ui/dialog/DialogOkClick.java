/*
 * Click listener for CommonDialog's message: it forwards to the dialog's listener, read at click
 * time, and dismisses the dialog only when no listener is set.
 */
package app.ui.dialog;

import android.view.View;

public class DialogOkClick implements View.OnClickListener {

    public final CommonDialog dialog;

    public DialogOkClick(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (CommonDialog.getButtonListener(dialog) != null) {
            CommonDialog.getButtonListener(dialog).onDialogButtonClick(dialog);
        } else {
            dialog.dismiss();
        }
    }
}
