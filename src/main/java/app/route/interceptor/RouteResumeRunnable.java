/*
 * Holds the paused caller and request. LoginRouteInterceptor passes it to ensureLogin and does not
 * proceed on that path itself, so the route continues only if run is invoked.
 */
package app.route.interceptor;

import app.route.RouteRequest;

import com.lanlelio.library.android.route.interceptor.MstInterceptCaller;

/**
 * 登录成功后用于恢复当前的路由调用
 */
public class RouteResumeRunnable implements Runnable {
    public final MstInterceptCaller caller;
    public final RouteRequest request;

    public RouteResumeRunnable(LoginRouteInterceptor interceptor,
                               MstInterceptCaller caller, RouteRequest request) {
        this.caller = caller;
        this.request = request;
    }

    @Override
    public void run() {
        this.caller.proceed(request); // 放行
    }

}
