/*
 * Stand-in for the Taobao trade SDK, which is not served: SDK logging, to the Android log.
 */
package com.alibaba.baichuan.trade.common.utils;

import android.util.Log;

import java.util.Map;

public class AlibcLogger {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void errorLog(String userId, String filter, String traceId, String phase, Map<String, String> map) {
        Log.e(filter, phase + " " + map);
    }

    public static void flowLog(String userId, String filter, String traceId, String phase, Map<String, String> map) {
        Log.i(filter, phase + " " + map);
    }

    public static void saveLog(String userId, String filter, String traceId, String phase, Map<String, String> map, String level) {
        Log.i(filter, phase + " " + map + " " + level);
    }
}
