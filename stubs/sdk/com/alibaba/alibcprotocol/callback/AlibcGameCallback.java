/*
 * Stand-in for the Taobao trade SDK, which is not served: game module init callback.
 */
package com.alibaba.alibcprotocol.callback;

public interface AlibcGameCallback {
    void onSuccess();

    void onFail(String code, String msg);
}
