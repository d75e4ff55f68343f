/*
 * Stand-in for the Taobao trade SDK, which is not served: matches a link against patterns.
 */
package com.alibaba.alibcprotocol.base;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class AlibcUrlCheck {
    public static boolean regularCheck(String[] patterns, String url) {
        if (patterns == null || TextUtils.isEmpty(url)) {
            return false;
        }
        for (String pattern : patterns) {
            if (!TextUtils.isEmpty(pattern) && Pattern.compile(pattern).matcher(url).matches()) {
                return true;
            }
        }
        return false;
    }
}
