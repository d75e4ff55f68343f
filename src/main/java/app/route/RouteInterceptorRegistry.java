/*
 * Builds one route chain holding three interceptors and four launchers. The shared INSTANCE is
 * created when the class loads, and each further instance made with the public constructor gets
 * its own separate chain.
 */
package app.route;

import app.route.launcher.SchemeLauncher;
import app.route.launcher.ShoppingUrlLauncher;
import app.route.launcher.WebUrlLauncher;
import app.route.launcher.WxAppLauncher;
import app.route.interceptor.LoginRouteInterceptor;
import app.route.interceptor.TaobaoAuthRouteInterceptor;
import app.route.interceptor.VipAuthRouteInterceptor;

/**
 * 路由拦截器注册
 */
public class RouteInterceptorRegistry {

    public static final RouteInterceptorRegistry INSTANCE = new RouteInterceptorRegistry();

    /**
     * Interceptors are added with login first, then e-commerce authorization, then VIP
     * authorization; launchers are added in the order listed below.
     */
    public RouteNavigator chain = new RouteNavigator();

    public RouteInterceptorRegistry() {
        // 注册拦截器
        chain.interceptors.add(new LoginRouteInterceptor());
        chain.interceptors.add(new TaobaoAuthRouteInterceptor());

        chain.interceptors.add(new VipAuthRouteInterceptor());

        // 注册启动器
        chain.launchers.add(new ShoppingUrlLauncher());
        chain.launchers.add(new WxAppLauncher());
        chain.launchers.add(new SchemeLauncher());
        chain.launchers.add(new WebUrlLauncher());
    }

}
