/*
 * Click handler for one choice button in ElemeChoiceDialog. It passes the button's link to the
 * dialog's listener, which is read at click time, so a listener set after construction is used.
 */
package app.shop.convert.dialog;

import android.view.View;

import app.share.data.ActionButton;

import com.renbetix.doufan.comp.buy.manager.dialog.ElemeChoiceDialog;

public class DialogChoiceClickListener implements View.OnClickListener {


    public final ElemeChoiceDialog dialog;
    public final ActionButton choice;

    public DialogChoiceClickListener(ElemeChoiceDialog dialog, ActionButton choice) {
        this.dialog = dialog;
        this.choice = choice;
    }

    @Override
    public void onClick(View v) {
        // With no listener the click does nothing, and this handler does not dismiss the dialog.
        if (this.dialog.listener != null) {
            this.dialog.listener.onChoiceSelected(this.dialog, this.choice.getLink());
        }
    }
}
