/*
 * Routes a URL string from an Activity. navigate parses the string into a Uri and wraps it with
 * the activity in a RouteRequest. It then passes the request through a fresh MstInterceptCaller
 * over the interceptors list. When that chain finishes, RouteDispatchListener picks a launcher
 * from the launchers list. Both lists start empty and are public, so callers register entries
 * directly.
 */
package app.route;

import app.common.CommonUtils;
import app.framework.android.core.util.log.LogUtils;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.lanlelio.library.android.route.interceptor.IMstRouteInterceptor;
import com.lanlelio.library.android.route.interceptor.MstInterceptCaller;
import com.lanlelio.library.android.route.launcher.IMstRouteLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * 路由管理器
 */
public class RouteNavigator {

    public List<IMstRouteInterceptor> interceptors;
    public List<IMstRouteLauncher> launchers;

    public RouteNavigator() {
        interceptors = new ArrayList<>();
        launchers = new ArrayList<>();
    }

    /**
     * 路由入口：解析 url 后经拦截链分发
     */
    public void navigate(Activity iActivity, String url) {
        Uri uri = null;
        if (!CommonUtils.isEmpty(url)) {
            try {
                uri = Uri.parse(url);
            } catch (Exception e) {
                if (CommonUtils.debugEnabled) {
                    Log.d(LogUtils.class.getSimpleName(), "parse Uri error = " + e.getMessage());
                }
            }
        }
        // An empty or unparsable url, or a destroyed activity, ends navigation silently with no
        // callback.
        if (CommonUtils.isActivityDestroyed(iActivity) || uri == null) {
            return;
        }
        RouteRequest routeRequest = new RouteRequest();
        routeRequest.activity = iActivity;
        routeRequest.uri = uri;

        RouteDispatchListener listener = new RouteDispatchListener(this, routeRequest);
        //每次新请求路由，都是全新的一个拦截链。
        MstInterceptCaller exChain = new MstInterceptCaller();
        // The list is assigned by reference rather than copied, so the chain sees any later
        // changes made to the navigator's interceptors.
        exChain.interceptors = interceptors;
        exChain.finishListener = listener;
        exChain.index = -1;
        exChain.proceed(routeRequest);
    }
}
