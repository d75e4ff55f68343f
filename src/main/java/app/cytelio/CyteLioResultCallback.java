/*
 * Receives an asynchronous PopInfo result and, while the dialog is still open, stores it on the
 * dialog, binds it and refreshes the view.
 */
package app.cytelio;

import app.common.CommonUtils;
import app.velrono.model.PopInfo;

import com.lanlelio.library.java.util.Thread.ResultRunnable;
import com.renbetix.doufan.comp.norvatro.view.CyteLioDialog;

public class CyteLioResultCallback implements ResultRunnable {
    public final CyteLioDialog dialog;

    public CyteLioResultCallback(CyteLioManager presenter, CyteLioDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(Object object) {
        PopInfo popInfo = (PopInfo) object;
        // A null result leaves the dialog's current model untouched.
        if (popInfo == null) {
            return;
        }

        // Results that arrive after the dialog has closed are discarded.
        if (!CommonUtils.isDialogShowing(dialog)) {
            return;
        }
        // 加载数据
        dialog.model = popInfo;
        dialog.bindData(popInfo);
        dialog.notifyRefresh();
    }
}
