/*
 * Route interceptor that lets a request through at once unless its URI asks for login. In that
 * case it hands the continuation to the config helper's ensureLogin and does not call proceed
 * itself.
 */
package app.route.interceptor;

import android.net.Uri;

import app.route.RouteRequest;

import com.lanlelio.library.android.route.interceptor.IMstRouteInterceptor;
import com.lanlelio.library.android.route.interceptor.MstInterceptCaller;
import com.renbetix.doufan.application.DofanApp;

import lib.util.uri.UriParams;

/**
 * 普通登录路由拦截
 */
public class LoginRouteInterceptor implements IMstRouteInterceptor {

    /**
     * 普通登录路由准入：login=1 或 df_login=1 时
     *
     * @param request 路由请求
     * @param caller  拦截调用
     */
    @Override
    public void intercept(RouteRequest request, MstInterceptCaller caller) {
        boolean flag = false;
        Uri uri = request.uri;
        // Both flags default to 0 and only the exact value 1 counts, so login=2 or a missing
        // parameter proceeds straight away.
        int login = UriParams.getIntParam(uri, "login", 0);
        int dfLogin = UriParams.getIntParam(uri, "df_login", 0);
        if (login == 1 || dfLogin == 1) {
            flag = true;
        }
        // On the login path proceed is left to RouteResumeRunnable, so it must not also be called
        // here.
        if (!flag) {
            caller.proceed(request); // 无需拦截
            return;
        }

        // 检查登录，未登录唤起登录
        DofanApp.getConfigHelper().ensureLogin(request.activity, new RouteResumeRunnable(this, caller, request));
    }

}
