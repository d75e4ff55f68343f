/*
 * Account-scoped view model on which CollectStatusPresenter starts, checks and cancels its
 * requests by the ids 112 and 113.
 */
package app.shopping.home.request;

import android.content.Context;

import app.viewmodel.AccountViewModel;

public class CollectViewModel extends AccountViewModel {

    public CollectViewModel(Context ctx) {
        super(ctx);

    }

}
