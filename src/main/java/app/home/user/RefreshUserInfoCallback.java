/*
 * Pushes freshly loaded home data to the fragment. It redraws the user panel with the current
 * session and the new data, then updates the marquee tip from the same data.
 */
package app.home.user;

import app.invite.home.model.HomeStruct;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;

public class RefreshUserInfoCallback extends MstSimpleRunnable<HomeStruct> {
    public final UserHomePresenter presenter;

    public RefreshUserInfoCallback(UserHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(HomeStruct homeStruct) {
        presenter.getView().refreshMyInfo(presenter.getModel().getAuthManager().getSession(), homeStruct);
        presenter.getView().refreshMarqueeTipView(homeStruct.getMarqueeTip());
    }
}
