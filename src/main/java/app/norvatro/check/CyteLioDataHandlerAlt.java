package app.norvatro.check;

import app.common.CommonUtils;
import app.norvatro.check.data.PriceCompareResult;

import com.lanlelio.library.java.util.Thread.ResultRunnable;
import com.renbetix.doufan.comp.norvatro.view.CyteLioDialog;

/**
 * Same checks as CyteLioDataHandler. The dialog is updated only when it is showing and the
 * result has compare data.
 */
public class CyteLioDataHandlerAlt
        implements ResultRunnable {
    public final CyteLioDialog dialog;

    public CyteLioDataHandlerAlt(CyteLioManager outer, CyteLioDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(Object result) {
        PriceCompareResult info = (PriceCompareResult) result;
        // A dismissed dialog, a null result, or missing compare data each skip the update.
        if (!CommonUtils.isDialogShowing(this.dialog) || info == null || !info.hasCompare()) {
            return;
        }
        this.dialog.onStatusUpdate(info.getCompare());
    }
}
