/*
 * Pushes the compare data of a PriceCompareResult into a CyteLioDialog, but only while that dialog
 * is showing.
 */
package app.norvatro.check;

import app.common.CommonUtils;
import app.norvatro.check.data.PriceCompareResult;

import com.lanlelio.library.java.util.Thread.ResultRunnable;
import com.renbetix.doufan.comp.norvatro.view.CyteLioDialog;

public class CyteLioDataHandler
        implements ResultRunnable {
    public final CyteLioDialog dialog;

    public CyteLioDataHandler(CyteLioManager outer, CyteLioDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(Object result) {
        PriceCompareResult info = (PriceCompareResult) result;
        // A dismissed dialog, a null result or a result without compare data all end the call
        // here. No error or toast is shown in any of these cases.
        if (!CommonUtils.isDialogShowing(this.dialog) || info == null || !info.hasCompare()) {
            return;
        }

        this.dialog.onStatusUpdate(info.getCompare());
    }
}
