/*
 * Stand-in for the Taobao trade SDK, which is not served: sign-in proxy.
 */
package com.alibaba.alibcprotocol.route.proxy;

import com.alibaba.alibcprotocol.callback.AlibcLoginCallback;

import java.util.Map;

public interface IAlibcLoginProxy {
    void init(AlibcLoginCallback callback);

    boolean isLogin();

    Map<String, String> getUserInfo();

    void turnOnDebug();

    void turnOffDebug();
}
