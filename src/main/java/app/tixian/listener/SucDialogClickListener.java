/*
 * Passes a click on to the MyTixianSucDialog's listener, along with the dialog and the view. When
 * no listener is set, the click does nothing.
 */
package app.tixian.listener;

import android.view.View;

import com.renbetix.doufan.comp.ucenter.activities.tixian.view.MyTixianSucDialog;

public class SucDialogClickListener implements View.OnClickListener {

    public final MyTixianSucDialog dialog;

    public SucDialogClickListener(final MyTixianSucDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onAction(dialog, v);
        }
    }
}
