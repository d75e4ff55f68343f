/*
 * Runs when an interceptor chain finishes and hands the request on to the navigator's launchers.
 */
package app.route;

import com.lanlelio.library.android.route.interceptor.MstInterceptCaller;
import com.lanlelio.library.android.route.launcher.IMstRouteLauncher;

/**
 * 拦截链走完后，交给第一个能处理该请求的启动器执行
 */
public class RouteDispatchListener implements MstInterceptCaller.Listener {

    public final RouteNavigator navigator;
    public final RouteRequest request;

    public RouteDispatchListener(RouteNavigator navigator, RouteRequest routeRequest) {
        this.navigator = navigator;
        this.request = routeRequest;
    }

    @Override
    public void onChainFinished() {
        //拦截链走完后执行触发
        for(IMstRouteLauncher item : navigator.launchers) {
            if(item.canLaunch(request)) {
                item.launch(request);
                return;
            }
        }
    }
}
