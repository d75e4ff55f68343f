/*
 * Stand-in for the Taobao trade SDK, which is not served: the short-link service; there is none, so it answers with an error.
 */
package com.alibaba.alibcprotocol.business;

import com.alibaba.baichuan.trade.common.mtop.NetworkRequestListener;
import com.alibaba.baichuan.trade.common.mtop.NetworkResponse;

import java.util.Map;

public class ShortUrlRequester {
    public void sendRequest(Map<String, Object> params, NetworkRequestListener listener) {
        NetworkResponse response = new NetworkResponse();
        response.errorCode = "NO_SERVICE";
        response.errorMsg = "short url service absent";
        listener.onError(-1, response);
    }
}
