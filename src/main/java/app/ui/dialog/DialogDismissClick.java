/*
 * Click listener that dismisses the given DetailDialog; DetailDialog attaches it to its close icon
 * when that icon is shown.
 */
package app.ui.dialog;

import android.view.View;

public class DialogDismissClick implements View.OnClickListener {

    public final DetailDialog dialog;

    public DialogDismissClick(DetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
