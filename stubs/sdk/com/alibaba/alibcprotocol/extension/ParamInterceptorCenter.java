/*
 * Stand-in for the Taobao trade SDK, which is not served: link parameter interceptors; none is installed, so parameters pass unchanged.
 */
package com.alibaba.alibcprotocol.extension;

import java.util.HashMap;
import java.util.Map;

public class ParamInterceptorCenter {
    private static final Map<String, String> INTERCEPTORS = new HashMap<>();

    public static void registerInterceptor(String name, String className) {
        INTERCEPTORS.put(name, className);
    }

    public static String interceptParams(String params, Map<String, Object> extParams) {
        return params;
    }
}
