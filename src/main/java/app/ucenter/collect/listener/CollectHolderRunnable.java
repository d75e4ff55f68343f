/*
 * Wraps a view holder as a Runnable whose run hands it to the static
 * UserCollectViewHolder.tickCountdown, so that step can be posted as a task.
 */
package app.ucenter.collect.listener;

import com.renbetix.doufan.comp.ucenter.activities.collect.view.UserCollectViewHolder;

public class CollectHolderRunnable implements Runnable {
    public final UserCollectViewHolder holder;
    public CollectHolderRunnable(UserCollectViewHolder holder){
        this.holder = holder;
    }
    @Override
    public void run() {
        UserCollectViewHolder.tickCountdown(this.holder);
    }
}
