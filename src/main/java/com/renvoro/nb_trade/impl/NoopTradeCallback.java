package com.renvoro.nb_trade.impl;

import com.alibaba.alibcprotocol.callback.AlibcTradeCallback;

/**
 * Stands in for a missing callback of openByCode; results are dropped.
 */
public class NoopTradeCallback implements AlibcTradeCallback {
    @Override
    public void onSuccess(int resultType, Object result) {
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
