/*
 * Opens the check dialog for a clicked item once its pop data arrives. The dialog cannot be
 * dismissed by back or outside touch, and its button events go to CollectPresenter.
 */
package app.collect.presenter;

import app.common.CommonUtils;
import app.velrono.model.PopInfo;

import com.lanlelio.library.java.util.Thread.ResultRunnable;
import com.renbetix.doufan.comp.norvatro.view.CyteLioDialog;

public class ShowCheckDialogRunnable implements ResultRunnable {
    public final CollectPresenter presenter;

    public ShowCheckDialogRunnable(CollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result) {
        final PopInfo model = (PopInfo)result;
        final CollectPresenter presenter = this.presenter;
        // The response can come back after the screen has closed; showing a dialog on a destroyed
        // activity would fail, so that case returns first.
        if(CommonUtils.isActivityDestroyed(presenter.getActivity())){
            return;
        }

        if(model == null){
            return;
        }

        CyteLioDialog dialog = new CyteLioDialog(presenter.getActivity());
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.model = model;
        // The presenter handles the dialog's favorite, share, buy, image, refresh and countdown
        // events.
        dialog.setListener(presenter);
        dialog.show();
    }
}
