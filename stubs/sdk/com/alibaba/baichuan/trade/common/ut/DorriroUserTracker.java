/*
 * Stand-in for the Taobao trade SDK, which is not served: usage tracking; events go to the log only.
 */
package com.alibaba.baichuan.trade.common.ut;

import android.util.Log;

import java.util.Map;

public class DorriroUserTracker {
    private static final String TAG = "DorriroUserTracker";
    private static final DorriroUserTracker INSTANCE = new DorriroUserTracker();

    public static DorriroUserTracker getInstance() {
        return INSTANCE;
    }

    public void sendCustomHit(String name, String arg, Map<String, String> params) {
        Log.d(TAG, "hit " + name + " " + params);
    }

    public void sendInitHit4DAU(String type, String version) {
        Log.d(TAG, "init hit " + type + " " + version);
    }

    public void trackAlarm(boolean success, String name, String code, String msg, Map<String, Object> extras) {
        Log.d(TAG, "alarm " + name + " " + success + " " + code + " " + msg + " " + extras);
    }

    public void trackCounter(String name, int count, Map<String, Object> extras) {
        Log.d(TAG, "counter " + name + " " + count + " " + extras);
    }

    public void trackStat(String name, Map<String, Object> dimensions, Map<String, Object> measures) {
        Log.d(TAG, "stat " + name + " " + dimensions + " " + measures);
    }
}
