/*
 * Maps the SDK's native route result onto the trade callback. Success comes with no result object,
 * and every other code goes to onFailure with its message.
 */
package com.renvoro.nb_trade.impl;

import com.alibaba.alibcprotocol.callback.AlibcTradeCallback;
import com.alibaba.alibcprotocol.sdk.RouteCenter;

/**
 * Ends a native (bcNative) route: code 4000 means the page was opened.
 */
public class NativeRouteCallback implements RouteCenter.RouteCallback {
    public final AlibcTradeCallback callback;

    /**
     * The callback is used without a null check, so it must not be null.
     */
    public NativeRouteCallback(AlibcTradeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(int code, String msg) {
        if (code == 4000) {
            callback.onSuccess(code, null);
        } else {
            callback.onFailure(code, msg);
        }
    }
}
