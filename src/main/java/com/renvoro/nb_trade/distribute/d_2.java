package com.renvoro.nb_trade.distribute;

import com.alibaba.alibcprotocol.base.AlibcTradeContext;
import com.alibaba.alibcprotocol.callback.AlibcComponentReRenderCallback;
import com.alibaba.alibcprotocol.route.RouteRequest;

/**
 * Callback of the handler chain: a(int, String) ends the route with a code (4000 = page opened),
 * the four-argument a passes the request on to the next handler.
 */
public interface d_2 {
    void a(int code, String msg);

    void a(RouteRequest request, AlibcTradeContext context, d_2 callback, AlibcComponentReRenderCallback renderCallback);
}
