package com.renvoro.nb_trade.distribute;

import com.alibaba.alibcprotocol.base.AlibcTradeContext;
import com.alibaba.alibcprotocol.callback.AlibcComponentReRenderCallback;
import com.alibaba.alibcprotocol.route.RouteRequest;
import com.alibaba.alibcprotocol.utils.DorriroProtocolUtils;

import java.util.Map;

/**
 * A route handler: a(request, context) says whether it takes the request, the four-argument a
 * handles it; b runs it, or passes the request on when the handler does not take it.
 */
public abstract class b_2 {

    public abstract boolean a(RouteRequest request, AlibcTradeContext context);

    public abstract void a(RouteRequest request, AlibcTradeContext context, d_2 callback, AlibcComponentReRenderCallback renderCallback);

    public void b(RouteRequest request, AlibcTradeContext context, d_2 callback, AlibcComponentReRenderCallback renderCallback) {
        if (a(request, context)) {
            a(request, context, callback, renderCallback);
        } else {
            callback.a(request, context, callback, renderCallback);
        }
    }

    /**
     * The link to load: shop links name the seller; mini app links carry the business params.
     */
    public static String a(boolean loadMiniApp, String rawUrl, String bizType, Map<String, String> extParams) throws Exception {
        String url = DorriroProtocolUtils.handleShopUrl(rawUrl, bizType);
        if (loadMiniApp) {
            url = DorriroProtocolUtils.reAssembleUrl(url, extParams, true, null);
        }
        return url;
    }
}
