/*
 * Stand-in for the Taobao trade SDK, which is not served: trade page result callback.
 */
package com.alibaba.alibcprotocol.callback;

public interface AlibcTradeCallback {
    void onSuccess(int resultType, Object result);

    void onFailure(int code, String msg);
}
