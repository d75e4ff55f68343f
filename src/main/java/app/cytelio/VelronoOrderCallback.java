/*
 * HTTP JSON callback that passes each parsed VelronoDetail straight to the manager's
 * showVelronoDialog.
 */
package app.cytelio;

import app.velrono.model.VelronoDetail;

import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class VelronoOrderCallback extends DofanHttpJsonCallback<VelronoDetail> {
    public final CyteLioManager presenter;

    public VelronoOrderCallback(CyteLioManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallbackResult(VelronoDetail velronoInfo) {
        presenter.showVelronoDialog(velronoInfo);
    }
}
