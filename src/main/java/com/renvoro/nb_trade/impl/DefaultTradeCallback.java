package com.renvoro.nb_trade.impl;

import com.alibaba.alibcprotocol.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;

/**
 * Stands in for a missing callback of openByUrl; results are only logged.
 */
public class DefaultTradeCallback implements AlibcTradeCallback {
    @Override
    public void onSuccess(int resultType, Object result) {
        AlibcLogger.i("DorriroTrade", "open success: " + resultType);
    }

    @Override
    public void onFailure(int code, String msg) {
        AlibcLogger.e("DorriroTrade", "open failure: code = " + code + ", msg = " + msg);
    }
}
