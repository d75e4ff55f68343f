/*
 * Typed JSON callback for the red package submit reply, whose body is an empty bean;
 * OrderApiClient.submitRedPackage creates it.
 */
package app.norvatro.model;

import app.velrono.model.VelronoEmptyBean;

import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class RedPackageSubmitCallback extends DofanHttpJsonCallback<VelronoEmptyBean> {
    public RedPackageSubmitCallback(OrderApiClient orderApiClient) {
        super();
    }

    @Override
    public void onCallbackResult(VelronoEmptyBean result) {

    }
}
