/*
 * Counts the favorites added in this process in a static counter and logs the running count only
 * when debug logging is on.
 */
package app.dorriro.auth;

import android.util.Log;

import app.common.CommonUtils;

/**
 * 收藏统计：记录一次成功收藏（只写调试日志，不上报）
 */
public class StatHelper {

    public static int favoriteCount;

    public static void track() {
        favoriteCount++;
        if (CommonUtils.debugEnabled) {
            Log.d(StatHelper.class.getSimpleName(), "favorite added, count = " + favoriteCount);
        }
    }
}
