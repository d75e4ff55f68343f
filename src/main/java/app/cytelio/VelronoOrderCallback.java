package app.cytelio;

import app.velrono.model.VelronoDetail;

import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class VelronoOrderCallback extends DofanHttpJsonCallback {
    public final CyteLioManager presenter;

    public VelronoOrderCallback(CyteLioManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallbackResult(Object result) {
        // The unchecked cast throws for a result that is not a VelronoDetail; null is passed on as
        // is.
        VelronoDetail velronoInfo = (VelronoDetail) result;
        presenter.showVelronoDialog(velronoInfo);
    }
}
