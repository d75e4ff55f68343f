/*
 * Dialog button listener that dismisses the dialog and then runs the stored Runnable, if there is
 * one.
 */
package app.shop.convert;

import com.lanlelio.library.android.ui.dialog.MstAbsDialog;

public class DismissThenRunListener implements MstAbsDialog.DialogButtonClickListener {
    public final Runnable runnable;

    public DismissThenRunListener(ShoppingManager host, Runnable runnable) {
        super();
        this.runnable = runnable;
    }

    @Override
    public void onDialogButtonClick(MstAbsDialog dialog) {
        // Dismissing first means the runnable starts with the dialog already closed.
        dialog.dismiss();
        Runnable runnable = this.runnable;
        if (runnable != null) {
            runnable.run();
        }
    }
}
