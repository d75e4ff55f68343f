/*
 * Handles a failed request build for openByCode. It records an alarm with the code and message,
 * then reports the same code and message to the caller.
 */
package com.renvoro.nb_trade.impl;

import com.alibaba.alibcprotocol.callback.AlibcTradeCallback;
import com.alibaba.alibcprotocol.route.RequestFactory;
import com.alibaba.baichuan.trade.common.ut.DorriroUserTracker;
import com.alibaba.fastjson.JSONObject;

/**
 * Build callback of openByCode: a failed build is tracked and reported to the caller.
 */
public class RouteRequestCallback implements RequestFactory.BuildCallback {
    public final AlibcTradeCallback callback;
    public final JSONObject trackObject;

    public RouteRequestCallback(AlibcTradeCallback callback, JSONObject trackObject) {
        this.callback = callback;
        this.trackObject = trackObject;
    }

    @Override
    public void onFailure(int code, String msg) {
        DorriroUserTracker.getInstance().trackAlarm(false, "api_openByCode_aliTradesdk", String.valueOf(code), msg, trackObject);
        // The alarm is tracked before the callback runs, so it is recorded even if the callback
        // throws. The callback must not be null.
        callback.onFailure(code, msg);
    }
}
