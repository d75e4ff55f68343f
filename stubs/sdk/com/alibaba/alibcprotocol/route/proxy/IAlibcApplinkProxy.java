/*
 * Stand-in for the Taobao trade SDK, which is not served: app-link proxy.
 */
package com.alibaba.alibcprotocol.route.proxy;

import com.alibaba.alibcprotocol.route.proxy.impl.AlibcSDKInitResult;

public interface IAlibcApplinkProxy {
    AlibcSDKInitResult init();

    void turnOnDebug();

    void turnOffDebug();
}
