/*
 * Click listener for the tax customer-service entry: it requests the tax link, and
 * KefuTaxUrlRunnable opens it on success.
 */
package app.kefu.controller;

import android.view.View;

import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;
import com.renbetix.doufan.comp.ucenter.activities.kefu.KefuActivity;

import app.api.ApiRequests;
import app.http.HttpRequest;

public class KefuTaxClickListener implements View.OnClickListener {

    public final KefuActivity activity;

    public KefuTaxClickListener(KefuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This cast expects the activity's controller to be a KefuPresenter; any other type throws
        // ClassCastException.
        KefuPresenter presenter = (KefuPresenter) KefuActivity.controllerOf(activity);
        KefuModel model = presenter.model;
        final KefuTaxUrlRunnable runnable = new KefuTaxUrlRunnable(presenter);
        // A new request starts only when the model reports none under id 113, so taps while one is
        // pending do nothing.
        if (!model.hasRequest(113)) {
            HttpRequest request = ApiRequests.buildRequest("api/kefu/taxkefu_url");
            request.cacheEnabled = false;
            DofanHttpJsonCallback callback = new KefuTaxUrlCallback(model, runnable);
            model.startRequest(113, request, callback);
        }
    }
}
