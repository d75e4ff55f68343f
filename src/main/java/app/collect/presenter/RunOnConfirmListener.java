/*
 * Dismisses the dialog when its button is clicked, then runs the stored action; a null action just
 * dismisses.
 */
package app.collect.presenter;

import com.lanlelio.library.android.ui.dialog.MstAbsDialog;

public class RunOnConfirmListener implements MstAbsDialog.DialogButtonClickListener {

    public final Runnable onConfirm;

    public RunOnConfirmListener(CollectPresenter collectPresenter, Runnable runnable) {
        this.onConfirm = runnable;
    }

    @Override
    public void onDialogButtonClick(MstAbsDialog dialog) {
        dialog.dismiss();
        if(onConfirm != null){
            onConfirm.run();
        }
    }
}
