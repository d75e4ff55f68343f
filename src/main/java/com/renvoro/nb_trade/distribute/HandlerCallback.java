package com.renvoro.nb_trade.distribute;

import com.alibaba.alibcprotocol.base.AlibcTradeContext;
import com.alibaba.alibcprotocol.callback.AlibcComponentReRenderCallback;
import com.alibaba.alibcprotocol.route.RouteRequest;

/**
 * Callback of the handler chain: onComplete(int, String) ends the route with a code (4000 = page
 * opened), onNext passes the request on to the next handler.
 */
public interface HandlerCallback {
    void onComplete(int code, String msg);

    void onNext(RouteRequest request, AlibcTradeContext context, HandlerCallback callback, AlibcComponentReRenderCallback renderCallback);
}
