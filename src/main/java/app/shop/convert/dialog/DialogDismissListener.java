/*
 * Click handler that only dismisses its ElemeChoiceDialog, without calling the dialog's listener.
 */
package app.shop.convert.dialog;

import android.view.View;

import com.renbetix.doufan.comp.buy.manager.dialog.ElemeChoiceDialog;

public class DialogDismissListener implements View.OnClickListener {


    public final ElemeChoiceDialog dialog;

    public DialogDismissListener(ElemeChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
