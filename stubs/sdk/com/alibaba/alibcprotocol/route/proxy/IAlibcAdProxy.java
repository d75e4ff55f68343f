/*
 * Stand-in for the Taobao trade SDK, which is not served: ad (link conversion) proxy.
 */
package com.alibaba.alibcprotocol.route.proxy;

import com.alibaba.alibcprotocol.callback.CpsCommitCallback;
import com.alibaba.alibcprotocol.route.RouteRequest;

public interface IAlibcAdProxy {
    void init();

    void executeConvert(RouteRequest request, String url, String recoveryId, CpsCommitCallback callback);
}
