/*
 * Stand-in for the Taobao trade SDK, which is not served: game module proxy.
 */
package com.alibaba.alibcprotocol.route.proxy;

import com.alibaba.alibcprotocol.callback.AlibcGameCallback;

public interface IAlibcGameProxy {
    void init(AlibcGameCallback callback);
}
