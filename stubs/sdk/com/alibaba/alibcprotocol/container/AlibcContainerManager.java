/*
 * Stand-in for the Taobao trade SDK, which is not served: page containers (mini-app and web). None is installed
 * here, so a load opens the link with the app that handles it (the browser), as the container's own fallback.
 */
package com.alibaba.alibcprotocol.container;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.alibcprotocol.base.AlibcTradeContext;
import com.alibaba.alibcprotocol.callback.AlibcComponentReRenderCallback;
import com.alibaba.alibcprotocol.container.callback.AlibcContainerCallback;
import com.alibaba.alibcprotocol.route.RouteRequest;

import java.util.HashMap;
import java.util.Map;

public class AlibcContainerManager {
    private static final Map<String, String> CONTAINERS = new HashMap<>();

    public static void registerContainer(String pageType, String className, AlibcTradeContext context, AlibcContainerCallback callback) {
        CONTAINERS.put(pageType, className);
        if (callback == null) {
            return;
        }
        try {
            Class.forName(className);
            callback.onInitSuccess();
        } catch (Throwable e) {
            callback.onInitFail(-1, "container absent: " + className);
        }
    }

    public static void loadUrl(RouteRequest request, String pageType, String url, String recoveryId) {
        open(url);
    }

    public static void loadUrl(String pageType, String url, AlibcComponentReRenderCallback callback) {
        open(url);
    }

    private static void open(String url) {
        AlibcTradeContext tradeContext = AlibcTradeContext.Holder.INSTANCE;
        Context context = tradeContext.mActivity == null ? null : tradeContext.mActivity.get();
        if (context == null) {
            context = tradeContext.context;
        }
        if (context == null || url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // no app handles the link
        }
    }
}
