/*
 * Static helpers with no shared state. Of them, only getProcessName reads system state.
 */
package com.renvoro.nb_trade.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;
import java.util.UUID;

/**
 * Helpers of the trade module: the current process name, the channel part of the TTID and the
 * recovery id of a mini app launch.
 */
public class DorriroBizUtils {

    /**
     * From API 28 the name comes from Application.getProcessName. If that name is empty, or the
     * API level is older, the running processes are searched for this pid. Returns null when none
     * matches or the list cannot be read.
     */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            String name = Application.getProcessName();
            if (name != null && name.length() > 0) {
                return name;
            }
        }
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public static String getChannel(String version, String name) {
        // Example: version "2.1" and name "xm" give "xm_2.1".
        return name + "_" + version;
    }

    public static String generateRecoverId() {
        // A random UUID with its hyphens removed, leaving 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
