/*
 * Adds device and session parameters to each HttpRequest passed to it: Android ID, app and OS
 * versions, brand, model, a fixed ct value, and the user's auth token when one is present.
 */
package app.api.interceptor;

import app.http.HttpRequest;

import app.dorriro.auth.AuthManager;
import app.common.CommonUtils;
import app.device.DeviceInfo;

import com.lanlelio.library.android.http.core.interceptor.IMstParamsInterceptor;
import com.renbetix.doufan.application.DofanApp;

public class CommonParamsInterceptor implements IMstParamsInterceptor {

    @Override
    public void interceptParams(HttpRequest request) {
        // A null request is ignored rather than failing.
        if (request == null) {
            return;
        }
        DofanApp app = DofanApp.instance;
        request.addParam("and_id", DeviceInfo.androidId);
        request.addParam("app_v", DeviceInfo.appVersion);
        request.addParam("os_v", DeviceInfo.osVersion);
        request.addParam("os_c", DeviceInfo.osCode);
        // 设备信息
        request.addParam("d_brand", DeviceInfo.brand);
        request.addParam("d_model", DeviceInfo.model);
        // 内容类型
        request.addParam("ct", "1");
        // 授权令牌
        String authToken = AuthManager.getInstance(app).getSession().getUserToken();
        // The token is written straight into the params map only when it is non-empty, so an empty
        // token adds no auth_token key at all.
        if (!CommonUtils.isEmpty(KEY_AUTH_TOKEN) && !CommonUtils.isEmpty(authToken)) {
            request.params.put(KEY_AUTH_TOKEN, authToken);
        }
    }

    // 授权令牌键名
    private static final String KEY_AUTH_TOKEN = "auth_token";

}
