/*
 * Stand-in for the Taobao trade SDK, which is not served: shared SDK settings.
 */
package com.alibaba.baichuan.trade.common;

import android.app.Application;

public class AlibcBaseTradeCommon {
    public static Application context;
    public static String appKey;
    public static String ttid;
    public static String utdid;
}
