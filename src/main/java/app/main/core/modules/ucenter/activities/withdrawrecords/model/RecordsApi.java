/*
 * Builds a paged request for the account records endpoint and starts it with a RecordsCallback
 * that wraps the caller's listener. The page size comes from the caller; RecordsPresenter always
 * passes 20.
 */
package app.main.core.modules.ucenter.activities.withdrawrecords.model;

import android.content.Context;

import app.http.HttpRequest;
import app.api.ApiRequests;
import app.viewmodel.AccountViewModel;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;

public class RecordsApi extends AccountViewModel {
    public RecordsApi(Context context) {
        super(context);
    }

    public void loadRecords(int page, int pageSize, MstRunnable<RecordsResult> mstRunnable) {
        HttpRequest buildPagedRequest = ApiRequests.buildPagedRequest("api/accounts/records", page, pageSize);
        buildPagedRequest.uiNotice = false;
        startRequest(buildPagedRequest.hashCode(), buildPagedRequest, new RecordsCallback(this, mstRunnable));
    }
}
