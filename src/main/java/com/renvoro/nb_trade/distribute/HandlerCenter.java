/*
 * Routes a trade request through a new HandlerChain built for each call, wrapping the caller's
 * route callback in the chain's ChainCallback. If the chain does not take the request, the
 * callback completes right away with code 3000 and an empty message. Holder.INSTANCE gives one
 * shared instance.
 */
package com.renvoro.nb_trade.distribute;

import app.route.handler.HandlerChain;

import com.alibaba.alibcprotocol.base.AlibcTradeContext;
import com.alibaba.alibcprotocol.callback.AlibcComponentReRenderCallback;
import com.alibaba.alibcprotocol.route.RouteRequest;
import com.renvoro.nb_trade.callback.DorriroRouteCallback;

/**
 * Runs a request through a fresh handler chain (native app first, then in-app page).
 */
public class HandlerCenter {

    public static class Holder {
        public static final HandlerCenter INSTANCE = new HandlerCenter();
    }

    public void route(RouteRequest request, AlibcTradeContext context, DorriroRouteCallback routeCallback,
                      AlibcComponentReRenderCallback renderCallback) {
        HandlerChain chain = new HandlerChain();
        // The iterator is started before canHandle and handle run on this chain.
        chain.handlerIterator = chain.handlers.iterator();
        HandlerChain.ChainCallback callback = chain.new ChainCallback(routeCallback);
        if (chain.canHandle(request, context)) {
            chain.handle(request, context, callback, renderCallback);
        } else {
            callback.onComplete(3000, "");
        }
    }
}
