/*
 * Interceptor contract for route requests, handed the caller that moves the chain forward.
 */
package com.lanlelio.library.android.route.interceptor;

import app.route.RouteRequest;

/**
 * intercept the route request
 */
public interface IMstRouteInterceptor {

    void intercept(RouteRequest routeRequest2, MstInterceptCaller interceptCaller);

}
