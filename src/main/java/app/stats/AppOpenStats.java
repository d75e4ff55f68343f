/*
 * Counts app launches in the common_setting preferences, both overall and since the current
 * version code was first seen, and exposes the stored values through getters. getInstance lazily
 * creates one shared instance from the first Context passed; later Contexts are ignored there.
 * attachContext followed by init swaps the context and reopens the preferences.
 */
package app.stats;

import app.common.CommonUtils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用启动统计
 */
public class AppOpenStats {

    public static AppOpenStats instance;

    public SharedPreferences prefs;

    public Context context;

    public AppOpenStats(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("common_setting", Context.MODE_PRIVATE);
    }

    public static AppOpenStats getInstance(Context context) {
        if (instance == null) {
            instance = new AppOpenStats(context);
        }
        return instance;
    }

    public void init() {
        prefs = context.getSharedPreferences("common_setting", Context.MODE_PRIVATE);
    }

    public void attachContext(Context context) {
        this.context = context;
    }

    public void recordAppOpen(Context context) {
        int versionCode = CommonUtils.getVersionCode(context);
        // versionChanged is true only when the installed code is above the stored one. An equal or
        // lower code keeps counting, and on first run (stored 0) any positive code counts as a
        // change.
        boolean versionChanged = versionCode > prefs.getInt("version_code", 0);

        SharedPreferences.Editor editor = prefs.edit();
        if (versionChanged) {
            editor.putInt("version_code", versionCode);
        }

        // 版本打开次数
        int versionOpenCount = prefs.getInt("version_open_count", 0);
        // Example: stored version 5 with count 3, launched as version 6, writes version 6 and
        // count 1; a second launch as 6 makes the count 2.
        editor.putInt("version_open_count", versionChanged ? 1 : versionOpenCount + 1);

        // 应用打开次数
        int appOpenCount = prefs.getInt("app_open_count", 0);
        editor.putInt("app_open_count", appOpenCount + 1);

        // 重置评论提示
        if (versionChanged) {
            // After this, isAlertCommentShown reports false until the flag is set again.
            editor.putBoolean("alert_comment_showed", false);
        }
        // commit writes synchronously, so every key above lands together before this returns.
        editor.commit();
    }

    public int getVersionCode() {
        return prefs.getInt("version_code", 0);
    }

    public boolean isAlertCommentShown() {
        return prefs.getBoolean("alert_comment_showed", false);
    }

    /**
     * agree_privacy is only read in this class; it is written elsewhere if at all.
     */
    public boolean isPrivacyAgreed() {
        return prefs.getBoolean("agree_privacy", false);
    }

    public int getAppOpenCount() {
        return prefs.getInt("app_open_count", 0);
    }
}
