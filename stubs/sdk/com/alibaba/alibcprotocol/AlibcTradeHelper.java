/*
 * Stand-in for the Taobao trade SDK, which is not served: turns tracking parameters into link parameters.
 */
package com.alibaba.alibcprotocol;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AlibcTradeHelper {
    public static Map<String, String> createUrlParams(Map<String, String> trackParams) {
        Map<String, String> params = new HashMap<>();
        if (trackParams != null) {
            for (Map.Entry<String, String> entry : trackParams.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return params;
    }
}
