/*
 * Click listener bound to a CommonDialog that dismisses it; CommonDialog attaches it to its close
 * icon.
 */
package app.ui.dialog;

import android.view.View;

public class DialogCancelClick implements View.OnClickListener {

    public final CommonDialog dialog;

    public DialogCancelClick(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
