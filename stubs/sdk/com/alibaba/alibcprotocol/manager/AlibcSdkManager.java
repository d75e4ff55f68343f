/*
 * Stand-in for the Taobao trade SDK, which is not served: module registry: a module counts as present when its class is there.
 */
package com.alibaba.alibcprotocol.manager;

import com.alibaba.alibcprotocol.route.proxy.impl.AlibcSDKInitResult;

import java.util.HashMap;
import java.util.Map;

public class AlibcSdkManager {
    private static final AlibcSdkManager INSTANCE = new AlibcSdkManager();

    private final Map<String, String> sdks = new HashMap<>();

    public static AlibcSdkManager getInstance() {
        return INSTANCE;
    }

    /** result 0 when the module's class is present, 1 when it is absent. */
    public synchronized AlibcSDKInitResult registerSDK(String name, String className) {
        try {
            Class.forName(className);
            sdks.put(name, className);
            return new AlibcSDKInitResult(0);
        } catch (Throwable e) {
            return new AlibcSDKInitResult(1);
        }
    }

    public synchronized void unRegisterSdk(String name) {
        sdks.remove(name);
    }
}
