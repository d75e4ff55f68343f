/*
 * JSON callback for invite info requests. It keeps the model's cached InviteInfo in step with the
 * latest page-1 response and passes its runnable to the base callback.
 */
package app.ucenter.invite.model;

import app.ucenter.invite.model.bean.InviteInfoResponse;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class InviteInfoCallback extends DofanHttpJsonCallback<InviteInfoResponse> {

    public final InviteModel model;
    public final int pageIndex;

    public InviteInfoCallback(InviteModel model, MstRunnable runnable, int pageIndex) {
        super(runnable);
        this.model = model;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onCallbackResult(InviteInfoResponse result) {
        InviteInfoResponse response = result;
        // Only page 1 rewrites the cache, so load-more pages never change what the rules dialog
        // shows. A null response on page 1 clears it.
        if (this.pageIndex == 1) {
            model.inviteInfo = response == null ? null : response.getInviteInfo();
        }
    }
}
