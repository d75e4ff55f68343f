/*
 * Handles load-more pages of invited users. It appends only user rows, so the banner row from the
 * first page appears once at the top.
 */
package app.ucenter.invite.presenter;

import app.mvp.model.MessageHolder;
import app.ucenter.invite.model.bean.InviteInfoResponse;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;

import java.util.List;

public class InviteUserLoadRunnable extends MstSimpleRunnable {

    public final InvitePresenter presenter;

    public InviteUserLoadRunnable(InvitePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        InviteInfoResponse response = (InviteInfoResponse) o;
        List<Object> objects = null;
        if (response != null) {
            // False keeps the info banner out of later pages even when the response includes it.
            objects = response.getInviteList(false);
        }

        presenter.getView().getListing().append(objects);
    }

    @Override
    public void onFailure(MessageHolder messageHolder) {
        // A failed page only stops the listing's loading indicator, keeping rows already loaded on
        // screen.
        presenter.getView().getListing().stopLoading();
    }
}
