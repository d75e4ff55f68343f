/*
 * Stand-in for the Taobao trade SDK, which is not served: named listeners registry.
 */
package com.alibaba.alibcprotocol;

import java.util.HashMap;
import java.util.Map;

public class CommonListenerManager {
    private static final Map<String, Object> LISTENERS = new HashMap<>();

    public static synchronized void registerListener(String name, Object listener) {
        LISTENERS.put(name, listener);
    }

    public static synchronized void unRegisterListener(String name) {
        LISTENERS.remove(name);
    }
}
