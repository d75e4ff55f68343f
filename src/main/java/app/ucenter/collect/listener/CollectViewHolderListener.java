package app.ucenter.collect.listener;

import app.collect.presenter.CollectPresenter;
import app.recycler.item.RecyclerItem;

import com.renbetix.doufan.comp.ucenter.activities.collect.view.UserCollectActivity;
import com.renbetix.doufan.comp.ucenter.activities.collect.view.UserCollectViewHolder;

public class CollectViewHolderListener implements UserCollectViewHolder.Listener {

    public final UserCollectActivity activity;
    public CollectViewHolderListener(UserCollectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCountdownEnd(UserCollectViewHolder holder, RecyclerItem item) {
        // A finished countdown reloads the item, which then replaces the row. The cast assumes the
        // activity's controller is a CollectPresenter and throws otherwise.
        CollectPresenter cp = (CollectPresenter) UserCollectActivity.controllerOf(activity);
        cp.startCountdown(item);
    }
}
