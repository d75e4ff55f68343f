/*
 * Stand-in for the Taobao trade SDK, which is not served: debug tool proxy.
 */
package com.alibaba.alibcprotocol.route.proxy;

import android.content.Context;

import java.util.Map;

public interface IAlibcToolProxy {
    void saveAppInfo(Context context, Map<String, String> info, String key);

    void startTraceLogcat(Context context);
}
