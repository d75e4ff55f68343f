/*
 * Stand-in for the Taobao trade SDK, which is not served: authorisation module proxy.
 */
package com.alibaba.alibcprotocol.route.proxy;

public interface IAlibcAuthProxy {
    void init();
}
