/*
 * Holds the paused caller and its route request. TaobaoAuthRouteInterceptor passes it to the
 * config helper's authorize call, and run hands the captured request to caller.proceed so the
 * chain moves on.
 */
package app.route.interceptor;

import app.route.RouteRequest;

import com.lanlelio.library.android.route.interceptor.MstInterceptCaller;

/**
 * 电商授权成功后用于恢复当前的路由调用
 */
public class DfLoginResumeRunnable implements Runnable {
    public final MstInterceptCaller caller;
    public final RouteRequest request;

    public DfLoginResumeRunnable(TaobaoAuthRouteInterceptor interceptor,
                                 MstInterceptCaller caller, RouteRequest request) {
        this.caller = caller;
        this.request = request;
    }

    @Override
    public void run() {
        this.caller.proceed(request); // 放行
    }

}
