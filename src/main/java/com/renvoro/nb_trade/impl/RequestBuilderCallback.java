package com.renvoro.nb_trade.impl;

import com.alibaba.alibcprotocol.route.RequestFactory;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;

/**
 * Build callback of openByUrl; a failed build is only logged (routeUrl stops on an empty request).
 */
public class RequestBuilderCallback implements RequestFactory.BuildCallback {
    @Override
    public void onFailure(int code, String msg) {
        AlibcLogger.e("DorriroTrade", "build request fail: code = " + code + ", msg = " + msg);
    }
}
