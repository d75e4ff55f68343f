/*
 * Stand-in for the Taobao trade SDK, which is not served: page container init callback.
 */
package com.alibaba.alibcprotocol.container.callback;

public interface AlibcContainerCallback {
    void onInitSuccess();

    void onInitFail(int code, String msg);
}
