/*
 * Route interceptor that gates requests on e-commerce authorization and, when that is not
 * requested, on VIP authorization, both read from URI flags. Every path either calls proceed once
 * directly or hands the caller to a resume runnable.
 */
package app.route.interceptor;

import android.net.Uri;

import app.route.RouteRequest;
import app.vip.auth.VipAuthManager;

import com.lanlelio.library.android.route.interceptor.IMstRouteInterceptor;
import com.lanlelio.library.android.route.interceptor.MstInterceptCaller;
import com.renbetix.doufan.application.DofanApp;

import lib.util.uri.UriParams;

/**
 * 电商授权路由拦截
 */
public class TaobaoAuthRouteInterceptor implements IMstRouteInterceptor {

    /**
     * 电商授权准入：
     * <p>
     * 1. tb_login=1 或 tb_auth=1 时，唤起电商授权
     * <p>
     * 2. vip_auth=1 时，唤起VIP授权
     *
     * @param request 路由请求
     * @param caller  拦截调用
     */
    @Override
    public void intercept(RouteRequest request, MstInterceptCaller caller) {
        boolean flag = false;
        Uri uri = request.uri;
        int tbLogin = UriParams.getIntParam(uri, "tb_login", 0);
        int tbAuth = UriParams.getIntParam(uri, "tb_auth", 0);
        // 检查授权参数
        if (tbLogin == 1 || tbAuth == 1) {
            flag = true; // 拦截
        }

        // flag is reset and then set back to true around authorize, so it ends true and the VIP
        // check below is skipped: tb_auth=1 together with vip_auth=1 triggers authorize only.
        if (flag) {  // 需要拦截
            flag = false; // 清空（以下二次判断）

            // 检查电商授权，未授权唤起授权
            DofanApp.getConfigHelper().authorize(request.activity, new DfLoginResumeRunnable(this, caller, request));
            flag = true;
        }

        if (!flag) {  // 无需拦截
            int vipAuth = UriParams.getIntParam(uri, "vip_auth", 0);
            // auth_type defaults to 0 and is passed to startAuthFlow unchanged, so
            // vip_auth=1&auth_type=3 starts the flow with 3.
            int authType = UriParams.getIntParam(uri, "auth_type", 0);
            if (vipAuth == 1) {  // VIP授权
                flag = false; // 清空（以下二次判断）

                VipAuthManager manager = VipAuthManager.INSTANCE;
                manager.startAuthFlow(request.activity, authType,
                        new VipAuthResumeRunnable(this, caller, request)); // 检查VIP授权，未授权唤起VIP授权
                flag = true;
            }
        }

        // flag is still false here only when none of tb_login, tb_auth or vip_auth is 1.
        if (!flag) {  // 无需拦截
            caller.proceed(request);
        }
    }

}
