/*
 * Requests paged invite data from the invite info endpoint. It holds the InviteInfo from the
 * latest page-1 result, which the presenter reads when building the rules dialog.
 */
package app.ucenter.invite.model;

import app.api.ApiRequests;
import app.http.HttpRequest;
import app.ucenter.invite.model.bean.InviteInfo;
import app.ucenter.invite.model.bean.InviteInfoResponse;
import app.viewmodel.RequestViewModel;

import android.content.Context;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;

public class InviteModel extends RequestViewModel {

    /**
     * Written only by InviteInfoCallback for page 1 and null before that load finishes.
     */
    public InviteInfo inviteInfo;

    public InviteModel(Context context) {
        super(context);
    }

    public void loadInviteInfo(int page, int size, MstRunnable<InviteInfoResponse> runnable) {
        HttpRequest request = ApiRequests.buildPagedRequest("api/user/invite/info", page, size);
        request.cacheable = false;
        // The page number doubles as the callback's pageIndex, letting it tell the first page from
        // later ones.
        InviteInfoCallback jsonCallback = new InviteInfoCallback(this,
                runnable, page);

        startRequest(request.hashCode(), request, jsonCallback);
    }
}
