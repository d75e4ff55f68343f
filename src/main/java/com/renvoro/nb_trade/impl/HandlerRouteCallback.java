package com.renvoro.nb_trade.impl;

import com.alibaba.alibcprotocol.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.common.ut.DorriroUserTracker;
import com.alibaba.fastjson.JSONObject;
import com.renvoro.nb_trade.callback.DorriroRouteCallback;

/**
 * Ends an openByCode route through the handlers: tracks the result under api, then tells the caller. Code 4000 means the page was opened; any other code is a failure.
 */
public class HandlerRouteCallback implements DorriroRouteCallback {
    public final AlibcTradeCallback callback;
    public final JSONObject trackObject;
    public String api = "api_openByCode_aliTradesdk";

    public HandlerRouteCallback(JSONObject trackObject, AlibcTradeCallback callback) {
        this.callback = callback;
        this.trackObject = trackObject;
    }

    @Override
    public void onRouteComplete(int errCode, String errMsg) {
        boolean success = errCode == 4000;
        DorriroUserTracker.getInstance().trackAlarm(success, api, success ? "" : String.valueOf(errCode), success ? "" : errMsg, trackObject);
        if (callback == null) {
            return;
        }
        if (success) {
            callback.onSuccess(errCode, null);
        } else {
            callback.onFailure(errCode, errMsg);
        }
    }
}
