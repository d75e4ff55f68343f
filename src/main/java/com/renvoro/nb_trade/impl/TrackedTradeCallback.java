package com.renvoro.nb_trade.impl;

import com.alibaba.alibcprotocol.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.common.ut.DorriroUserTracker;
import com.alibaba.fastjson.JSONObject;
import com.renvoro.nb_trade.callback.DorriroRouteCallback;

/**
 * Ends an openByUrl route: tracks the result, then tells the caller. Code 4000 means the page was opened; any other code is a failure.
 */
public class TrackedTradeCallback implements DorriroRouteCallback {
    public final AlibcTradeCallback callback;
    public final JSONObject trackObject;

    public TrackedTradeCallback(AlibcTradeCallback callback, JSONObject trackObject) {
        this.callback = callback;
        this.trackObject = trackObject;
    }

    @Override
    public void onRouteComplete(int errCode, String errMsg) {
        boolean success = errCode == 4000;
        DorriroUserTracker.getInstance().trackAlarm(success, "api_openByUrl_aliTradesdk", success ? "" : String.valueOf(errCode), success ? "" : errMsg, trackObject);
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
