/*
 * Runs after each update-status request ends and decides whether an info request follows. It uses
 * the forced flag fixed at creation or the presenter's shared updateAfterNeedInfo.
 */
package app.shopping.home.task;

import android.util.Log;

import app.util.StringUtils;

public class CollectUpdateTask implements Runnable {


    public final CollectStatusPresenter presenter;

    public final boolean forceInfo;

    public CollectUpdateTask(CollectStatusPresenter presenter, boolean forceInfo) {
        this.presenter = presenter;
        this.forceInfo = forceInfo;
    }

    @Override
    public void run() {
        // Example: created with false, while the fragment asked for info during the update; the
        // flag is true, so info is requested now.
        if(forceInfo || presenter.updateAfterNeedInfo){
            Log.d(presenter.getTagName(),StringUtils.newBuilder("requestCollectUpdate after forceInfo = ").append(forceInfo).append(", mUpdateAfterNeedInfo = ").append(presenter.updateAfterNeedInfo).toString());
            presenter.requestCollectInfo();
        }
        // Reset after the call so that a later update does not repeat the request.
        presenter.updateAfterNeedInfo = false;
    }
}
