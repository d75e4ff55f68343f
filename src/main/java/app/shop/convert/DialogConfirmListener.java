/*
 * Confirm-button listener for the red-packet dialog: dismisses the dialog first, then runs the
 * optional onConfirm, so the next step starts with the dialog already closed.
 */
package app.shop.convert;

import com.lanlelio.library.android.ui.dialog.MstAbsDialog;

public class DialogConfirmListener implements MstAbsDialog.DialogButtonClickListener {


    public final Runnable onConfirm;

    public DialogConfirmListener(ShoppingManager manager, Runnable onConfirm) {
        this.onConfirm = onConfirm;
    }

    @Override
    public void onDialogButtonClick(MstAbsDialog dialog) {
        dialog.dismiss();
        Runnable onConfirm = this.onConfirm;
        if (onConfirm != null) {
            onConfirm.run();
        }
    }

}
