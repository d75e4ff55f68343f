/*
 * Reports the progress of one withdrawal-records page request to the records screen.
 * RecordsPresenter.loadPage passes the page number as mode. Page 1 therefore drives the whole
 * screen: the loading view, the failure view, the banner, and replacing the list. Any later page
 * only stops the list's loading or appends rows.
 */
package app.main.core.modules.ucenter.activities.withdrawrecords.controller;

import app.mvp.model.MessageHolder;
import app.model.link.TextLink;

import app.main.core.modules.ucenter.activities.withdrawrecords.model.RecordItem;
import app.main.core.modules.ucenter.activities.withdrawrecords.model.RecordsResult;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;

import java.util.List;

public class RecordsListener implements MstRunnable<RecordsResult> {
    public final int mode;
    public final RecordsPresenter presenter;

    public RecordsListener(RecordsPresenter recordsPresenter, int i) {
        this.presenter = recordsPresenter;
        this.mode = i;
    }

    @Override // com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable
    public void onFailure(MessageHolder messageHolder) {
        // Both result callbacks clear the list's loading flag first, so a finished load cannot
        // leave it stuck.
        this.presenter.getView().getListing().finishLoading();
        // On page 1 there is nothing to keep, so the failure view takes over the screen. For later
        // pages the rows already shown stay, and only the list's loading state is stopped.
        if (this.mode == 1) {
            this.presenter.getView().showFailed();
        } else {
            this.presenter.getView().getListing().stopLoading();
        }
    }

    @Override // com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable
    public void onStart() {
        this.presenter.getView().getListing().startLoading();
        // Only the first page shows the full-screen loading view; later pages rely on the list's
        // own indicator.
        if (this.mode == 1) {
            this.presenter.getView().showLoading();
        }
    }

    @Override // com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable
    public void onSuccess(RecordsResult recordsResult) {
        TextLink textLink;
        List<RecordItem> list = null;
        // A null result leaves both the rows and the tips null, and they are handed on like that
        // to setData, append or showBanner.
        if (recordsResult != null) {
            list = recordsResult.getRecords();
            textLink = recordsResult.getTips();
        } else {
            textLink = null;
        }
        this.presenter.getView().getListing().finishLoading();
        if (this.mode == 1) {
            this.presenter.getView().showBanner(textLink);
            this.presenter.getView().getListing().setData(list);
            this.presenter.getView().showContent();
            return;
        }
        this.presenter.getView().getListing().append(list);
    }
}
