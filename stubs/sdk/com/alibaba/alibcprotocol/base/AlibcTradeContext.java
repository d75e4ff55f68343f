/*
 * Stand-in for the Taobao trade SDK, which is not served: the shared state of the current trade call.
 */
package com.alibaba.alibcprotocol.base;

import android.app.Activity;
import android.content.Context;

import com.alibaba.alibcprotocol.param.AlibcBizParams;
import com.alibaba.alibcprotocol.param.AlibcShowParams;
import com.alibaba.alibcprotocol.param.AlibcTaokeParams;

import java.lang.ref.WeakReference;
import java.util.Map;

public class AlibcTradeContext {
    public AlibcBizParams bizParams;
    public AlibcShowParams showParams;
    public AlibcTaokeParams taokeParams;
    public Map<String, String> trackParams;
    public Map<String, Object> extParams;
    public Context context;
    public WeakReference<Activity> mActivity;
    public WeakReference<Activity> mRawActivity;
    public Map<String, String> convertedUrls;

    public static class Holder {
        public static final AlibcTradeContext INSTANCE = new AlibcTradeContext();
    }
}
