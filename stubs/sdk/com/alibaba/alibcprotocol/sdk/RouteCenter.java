/*
 * Stand-in for the Taobao trade SDK, which is not served: native page routing; there are no native pages here.
 */
package com.alibaba.alibcprotocol.sdk;

import com.alibaba.alibcprotocol.route.RouteRequest;

public class RouteCenter {

    public interface RouteCallback {
        void onComplete(int code, String msg);
    }

    public static void route(RouteRequest request, Object extra, RouteCallback callback) {
        if (callback != null) {
            callback.onComplete(-100, "no native page");
        }
    }
}
