/*
 * Stand-in for the Taobao trade SDK, which is not served: gateway request listener.
 */
package com.alibaba.baichuan.trade.common.mtop;

public interface NetworkRequestListener {
    void onSuccess(int code, NetworkResponse response);

    void onError(int code, NetworkResponse response);
}
