/*
 * Handles the first-page invite load for the screen. It shows loading on start, then either
 * replaces the listing with the response rows and shows content, or switches to the failed state.
 */
package app.ucenter.invite.presenter;

import app.mvp.model.MessageHolder;
import app.ucenter.invite.model.bean.InviteInfoResponse;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;

import java.util.List;

public class InviteInfoLoadRunnable extends MstSimpleRunnable {

    public final InvitePresenter presenter;

    public InviteInfoLoadRunnable(InvitePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        // Runs before the request so the loading state covers the whole first load.
        presenter.getView().showLoading();
    }

    @Override
    public void onSuccess(Object o) {
        InviteInfoResponse response = (InviteInfoResponse) o;
        List<Object> objects = null;
        // The true flag lets the rules banner lead the list. A null response passes null to
        // setData.
        if (response != null) {
            objects = response.getInviteList(true);
        }

        // setData replaces any rows already in the listing instead of adding to them.
        presenter.getView().getListing().setData(objects);
        presenter.getView().showContent();
    }

    @Override
    public void onFailure(MessageHolder messageHolder) {
        // A failed first load swaps the whole screen to its failure state instead of keeping a
        // partial list.
        presenter.getView().showFailed();
    }
}
