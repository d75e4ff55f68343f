/*
 * Refreshes an open check dialog with new pop data when its countdown ends. It applies the data
 * only while the activity is alive and the dialog is still showing.
 */
package app.collect.presenter;

import app.common.CommonUtils;
import app.velrono.model.PopInfo;

import com.lanlelio.library.java.util.Thread.ResultRunnable;
import com.renbetix.doufan.comp.norvatro.view.CyteLioDialog;

public class CollectPopCountdownRunnable implements ResultRunnable {
    public final CollectPresenter presenter;
    public final CyteLioDialog dialog;

    public CollectPopCountdownRunnable(CollectPresenter presenter, CyteLioDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onResult(Object result) {
        PopInfo model = (PopInfo)result;
        // A null result leaves the dialog as it is.
        if(model == null){
            return;
        }

        final CollectPresenter presenter = this.presenter;
        // The response can arrive after the screen has closed, so a destroyed activity ends the
        // work here.
        if(CommonUtils.isActivityDestroyed(presenter.getActivity())){
            return;
        }

        final CyteLioDialog dialog = this.dialog;
        // A dialog dismissed while the request was running is not refreshed.
        if (!CommonUtils.isDialogShowing(dialog)){
            return;
        }

        // The model is stored before bindData so the dialog's click handlers, such as
        // onImageClick, read the new data.
        dialog.model = model;
        dialog.bindData(model);
        dialog.notifyRefresh();
    }
}
