/*
 * Handles the cancel response. On success it removes the item from the view, resets the paging
 * cursor to whatever row is now last, and posts a favorites-changed event. On failure it shows a
 * centered toast.
 */
package app.collect.presenter;

import app.dorriro.auth.AuthEvents;
import app.collect.model.CollectController;
import app.collect.model.bean.CancelResult;
import app.common.CommonUtils;
import app.mvp.model.MessageHolder;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;

public class CancelFavoriteRunnable extends MstSimpleRunnable {
    public final ConfirmCancelRunnable cancelRunnable;

    public CancelFavoriteRunnable(ConfirmCancelRunnable cancelRunnable){
        this.cancelRunnable = cancelRunnable;
    }

    @Override
    public void onSuccess(Object result) {
        CancelResult cancelResult = (CancelResult)result;
        // Removing the item first matters, because getLastItem on the next lines must see the list
        // without it; otherwise the cursor could point at the record just cancelled.
        cancelRunnable.presenter.getView().removeItem(cancelRunnable.item);

        CollectController model = cancelRunnable.presenter.getModel();
        model.setItem(cancelRunnable.presenter.getView().getLastItem());
        AuthEvents.instance.postFavoritesChanged();
    }

    @Override
    public void onFailure(MessageHolder error) {
        // When the server message is empty, a default message is shown instead.
        CommonUtils.showCenterToast(cancelRunnable.presenter.getActivity(), CommonUtils.defaultIfEmpty(error.text,"取消收藏失败，请重试"));
    }
}
