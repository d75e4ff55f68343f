/*
 * Turns a choice-dialog selection into a MstRunnable success call. The chosen string is passed to
 * callback.onSuccess, and a null callback makes the selection do nothing.
 */
package app.shop.convert;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.buy.manager.dialog.ElemeChoiceDialog;

public class ChoiceDialogListener implements ElemeChoiceDialog.Listener {
    public final MstRunnable callback;

    public ChoiceDialogListener(ShoppingManager host, MstRunnable callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onChoiceSelected(ElemeChoiceDialog dialog, String choice) {
        MstRunnable callback = this.callback;
        if (callback != null) {
            callback.onSuccess(choice);
        }
    }
}
