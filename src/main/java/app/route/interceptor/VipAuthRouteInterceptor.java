/*
 * Route interceptor that pauses a request for VIP authorization when its URI carries vip_auth=1,
 * and otherwise passes it straight on.
 */
package app.route.interceptor;

import android.net.Uri;

import app.route.RouteRequest;
import app.vip.auth.VipAuthManager;

import com.lanlelio.library.android.route.interceptor.IMstRouteInterceptor;
import com.lanlelio.library.android.route.interceptor.MstInterceptCaller;

import lib.util.uri.UriParams;

/**
 * VIP授权路由拦截
 */
public class VipAuthRouteInterceptor implements IMstRouteInterceptor {

    /**
     * VIP授权准入：vip_auth=1 时
     *
     * @param request 路由请求
     * @param caller  拦截调用
     */
    @Override
    public void intercept(RouteRequest request, MstInterceptCaller caller) {
        boolean flag = false;
        Uri uri = request.uri;
        int vipAuth = UriParams.getIntParam(uri, "vip_auth", 0);
        // auth_type is read even when vip_auth is not 1. It defaults to 0 and reaches
        // startAuthFlow unchanged, so vip_auth=1&auth_type=2 starts the flow with type 2.
        int authType = UriParams.getIntParam(uri, "auth_type", 0);
        if (vipAuth == 1) {
            flag = true; // VIP授权
        }
        if (flag) {
            VipAuthManager manager = VipAuthManager.INSTANCE;
            manager.startAuthFlow(request.activity, authType,
                    new AuthTypeResumeRunnable(this, caller, request)); // 检查VIP授权，未授权唤起VIP授权
        } else {  // 无需拦截
            caller.proceed(request);
        }
    }

}
