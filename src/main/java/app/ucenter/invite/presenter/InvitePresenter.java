package app.ucenter.invite.presenter;

import app.mvp.controller.BaseController;
import app.ucenter.invite.dialog.InviteRulesDialog;
import app.ucenter.invite.model.InviteModel;

import com.renbetix.doufan.comp.common.ui.DofanListing;
import com.renbetix.doufan.comp.ucenter.activities.invite.view.MyInviteInfoActivity;

public class InvitePresenter extends BaseController<MyInviteInfoActivity, InviteModel> implements
        DofanListing.Listener {

    public InvitePresenter(MyInviteInfoActivity view) {
        super(view, new InviteModel(view));
    }

    /**
     * 加载更多邀请用户
     */
    @Override
    public boolean onLoadMore(boolean reTry) {
        // Paging values come from the listing, and the append runnable adds users below the rows
        // already shown.
        int nextPage = view.getListing().getNextPage();
        int pageSize = view.getListing().getPageSize();

        this.model.loadInviteInfo(nextPage, pageSize, new InviteUserLoadRunnable(this));
        return true;
    }

    @Override
    public void onCreate() {
        // Registering here when the screen is created routes load-more calls back to this presenter.
        view.getListing().listener = this;
        // Loading starts from the first page, which replaces the list and refreshes the cached
        // invite info.
        int firstPage = view.getListing().getFirstPage();
        int pageSize = view.getListing().getPageSize();

        this.model.loadInviteInfo(firstPage, pageSize, new InviteInfoLoadRunnable(this));
    }

    public void showRulesDialog() {
        InviteRulesDialog dialog = new InviteRulesDialog(this.getActivity());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Uses the info cached from the first-page response. It is null until that arrives, and
        // the dialog handles null.
        dialog.inviteInfo = this.model.inviteInfo;
        dialog.show();
    }
}
