/*
 * Stand-in for the Taobao trade SDK, which is not served: a module's init result (1 = failed).
 */
package com.alibaba.alibcprotocol.route.proxy.impl;

public class AlibcSDKInitResult {
    public int result;

    public AlibcSDKInitResult(int result) {
        this.result = result;
    }
}
