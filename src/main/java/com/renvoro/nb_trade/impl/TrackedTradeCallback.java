package com.renvoro.nb_trade.impl;

import com.alibaba.alibcprotocol.callback.AlibcTradeCallback;
import com.alibaba.fastjson.JSONObject;

/**
 * Ends an openByUrl route: as HandlerRouteCallback, tracked under the openByUrl name.
 */
public class TrackedTradeCallback extends HandlerRouteCallback {

    public TrackedTradeCallback(AlibcTradeCallback callback, JSONObject trackObject) {
        super(trackObject, callback);
        api = "api_openByUrl_aliTradesdk";
    }
}
