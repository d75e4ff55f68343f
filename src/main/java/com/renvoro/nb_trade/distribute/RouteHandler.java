package com.renvoro.nb_trade.distribute;

import com.alibaba.alibcprotocol.base.AlibcTradeContext;
import com.alibaba.alibcprotocol.callback.AlibcComponentReRenderCallback;
import com.alibaba.alibcprotocol.route.RouteRequest;
import com.alibaba.alibcprotocol.utils.DorriroProtocolUtils;

import java.util.Map;

/**
 * A route handler: canHandle(request, context) says whether it takes the request, handle handles
 * it; dispatch runs it, or passes the request on when the handler does not take it.
 */
public abstract class RouteHandler {

    public abstract boolean canHandle(RouteRequest request, AlibcTradeContext context);

    public abstract void handle(RouteRequest request, AlibcTradeContext context, HandlerCallback callback, AlibcComponentReRenderCallback renderCallback);

    public void dispatch(RouteRequest request, AlibcTradeContext context, HandlerCallback callback, AlibcComponentReRenderCallback renderCallback) {
        if (canHandle(request, context)) {
            handle(request, context, callback, renderCallback);
        } else {
            callback.onNext(request, context, callback, renderCallback);
        }
    }

    /**
     * The link to load: shop links name the seller; mini app links carry the business params.
     */
    public static String buildLoadUrl(boolean loadMiniApp, String rawUrl, String bizType, Map<String, String> extParams) throws Exception {
        String url = DorriroProtocolUtils.handleShopUrl(rawUrl, bizType);
        if (loadMiniApp) {
            url = DorriroProtocolUtils.reAssembleUrl(url, extParams, true, null);
        }
        return url;
    }
}
