/*
 * Routes a request inside the host app; canHandle accepts every request that reaches it. For
 * app-launch requests it builds a load url and stores a recovery id in the static recoveryId. It
 * then loads the url in a container directly or, for the detail and shop business types, first
 * runs an ad conversion on a background executor. That conversion goes through AppInnerLoadTask,
 * convertAdUrl and UnionConvertCallback. Other requests complete right away and open the raw url
 * in DorriroDefaultActivity. The static recoveryId holds the id of the most recent launch request
 * and is read later by UnionConvertCallback.
 */
package app.route.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.alibcprotocol.base.AlibcTradeContext;
import com.alibaba.alibcprotocol.callback.AlibcComponentReRenderCallback;
import com.alibaba.alibcprotocol.container.AlibcContainerManager;
import com.alibaba.alibcprotocol.param.AlibcBizParams;
import com.alibaba.alibcprotocol.route.RouteRequest;
import com.alibaba.alibcprotocol.route.proxy.IAlibcAdProxy;
import com.alibaba.alibcprotocol.route.proxy.impl.AlibcProxy;
import com.alibaba.baichuan.trade.common.executor.ExecutorManager;
import com.alibaba.baichuan.trade.common.executor.ExecutorType;
import com.alibaba.baichuan.trade.common.ut.DorriroUserTracker;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.alibaba.fastjson.JSONObject;
import com.renvoro.nb_trade.DorriroDefaultActivity;
import com.renvoro.nb_trade.utils.DorriroBizUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AppInnerHandler extends com.renvoro.nb_trade.distribute.RouteHandler {

    public static final String TAG = "c";

    /**
     * Shared across instances and threads. It is set by each launch request in handle and read by
     * convertAdUrl and UnionConvertCallback.
     */
    public static String recoveryId = "";

    @Override
    public final boolean canHandle(RouteRequest request, AlibcTradeContext context) {
        AlibcLogger.i(TAG, "appInner handler execute shouldHandle");
        // Always accepts, so any request reaching this handler is handled here.
        return true;
    }

    @Override
    public final void handle(RouteRequest request, AlibcTradeContext context,
                       com.renvoro.nb_trade.distribute.HandlerCallback callback, AlibcComponentReRenderCallback renderCallback) {
        AlibcLogger.i(TAG, "appInner handler execute handle");
        String pageType = request.getPageType();
        String bizType = request.getBizType();
        String rawUrl = request.getRawUrl();

        if (request.isLaunchApp()) {
            boolean loadMiniApp = "miniapp".equals(pageType);
            // A fresh id is generated only for the miniapp page type. Any other page type resets
            // the shared id to the empty string.
            recoveryId = loadMiniApp ? DorriroBizUtils.generateRecoverId() : "";

            Map<String, String> extParams = new HashMap<>(16);
            AlibcBizParams bizParams = context.bizParams;
            if (bizParams != null) {
                Map<String, String> bizExtParams = bizParams.getExtParams();
                if (bizExtParams != null) {
                    // The id goes into the map returned by getExtParams only when it is non-empty.
                    // Entries with an empty key or value are then skipped while copying, so
                    // extParams can lack keys that bizExtParams holds.
                    if (!TextUtils.isEmpty(recoveryId)) {
                        bizExtParams.put("recoveryId", recoveryId);
                    }
                    for (Map.Entry<String, String> entry : bizExtParams.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            extParams.put(key, value);
                        }
                    }
                }
            } else {
                // With no biz params, a new set is created holding only recoveryId, which may be
                // empty here. extParams stays empty in this case, so buildLoadUrl gets no extra
                // parameters.
                context.bizParams = new AlibcBizParams();
                Map<String, String> bizExtParams = new HashMap<>();
                bizExtParams.put("recoveryId", recoveryId);
                context.bizParams.setExtParams(bizExtParams);
            }

            // Read after the branch above, so it stays null when link_type is absent, including
            // when the params were just created. It only matters for mini app pages.
            String linkType = "";
            AlibcBizParams bizParams2 = context.bizParams;
            if (bizParams2 != null) {
                Map<String, String> extParams2 = bizParams2.getExtParams();
                if (extParams2 != null) {
                    linkType = extParams2.get("link_type");
                }
            }

            try {
                String convertUrl = com.renvoro.nb_trade.distribute.RouteHandler.buildLoadUrl(loadMiniApp, rawUrl, bizType, extParams);
                Map<String, Object> requestExtParams = request.getExtParams();
                // Stays 0 when the request has no ext params. Otherwise it is the time since the
                // caller stored startTime, so a startTime of 5000 read at 5120 gives 120ms.
                long inTime = 0;
                if (requestExtParams != null) {
                    inTime = System.currentTimeMillis() - (Long) requestExtParams.get("startTime");
                }

                if (!loadMiniApp) {
                    // detail and shop pages go through the ad conversion first
                    boolean useConvert = "detail".equals(bizType)
                            || "shop".equals(bizType);

                    // The conversion runs off the calling thread, and UnionConvertCallback later
                    // completes callback and loads the page.
                    if (useConvert) {
                        ExecutorManager.getTaskExecutor(ExecutorType.NORMAL)
                                .execute(new AppInnerLoadTask(this, request, convertUrl, pageType, callback));
                    } else {
                        AlibcContainerManager.loadUrl(request, pageType, convertUrl, recoveryId);
                    }
                } else {
                    // A triver_card link loads with the re-render callback and does not complete
                    // callback here. Any other mini app link completes with 4000 first, then loads
                    // with the request and recovery id.
                    if (!TextUtils.isEmpty(linkType) && "triver_card".equals(linkType)) {
                        AlibcContainerManager.loadUrl(pageType, convertUrl, renderCallback);
                    } else {
                        callback.onComplete(4000, "");
                        AlibcContainerManager.loadUrl(request, pageType, convertUrl, recoveryId);
                    }

                    // inTime covers only startTime up to this point, not the container's own
                    // loading.
                    AlibcLogger.i(TAG, "cost of load miniapp url: " + inTime + "ms");
                    JSONObject extras = new JSONObject();
                    JSONObject costTime = new JSONObject();
                    extras.put("bcRecoveryId", recoveryId);
                    costTime.put("costTime", inTime);
                    DorriroUserTracker.getInstance().trackStat("url_miniappLoad_aliTradesdk", extras, costTime);
                }
            } catch (Exception e) {
                AlibcLogger.e(TAG, "found exception: " + e.getMessage());
                callback.onComplete(-100, "[AppInnerHandler]url is invalid");
            }
        } else {
            // Non-launch requests complete before any page is opened, and a null or empty raw url
            // opens nothing.
            callback.onComplete(4000, "");
            if (!TextUtils.isEmpty(rawUrl)) {
                AlibcTradeContext tradeContext = AlibcTradeContext.Holder.INSTANCE;
                tradeContext.context = null;
                Activity tryActivity = null;
                WeakReference<Activity> activityRef = context.mActivity;
                if (activityRef != null) {
                    tryActivity = activityRef.get();
                }

                // Falls back to the raw activity when the current activity's weak reference is
                // missing or cleared. If both are gone, no page is opened.
                if (tryActivity == null) {
                    WeakReference<Activity> rawActivityRef = context.mRawActivity;
                    if (rawActivityRef != null) {
                        tryActivity = rawActivityRef.get();
                    }
                }

                if (tryActivity != null) {
                    AlibcLogger.i(TAG, "load webview page");
                    Intent intent = new Intent(tryActivity, DorriroDefaultActivity.class);
                    intent.putExtra("loadUrl", rawUrl);
                    Map<String, Object> requestExtParams = request.getExtParams();
                    if (requestExtParams != null) {
                        Object disableNav = requestExtParams.get("disableNav");
                        // String.valueOf turns a missing entry into the text "null", which is not
                        // empty. So disableNav is put on the intent whenever the ext params map
                        // exists.
                        String disableStr = String.valueOf(disableNav);
                        if (!TextUtils.isEmpty(disableStr)) {
                            intent.putExtra("disableNav", disableStr);
                        }
                    }

                    tryActivity.startActivity(intent);
                }
            }

        }
    }

    /**
     * Called by AppInnerLoadTask on the executor thread. callTime is taken here, so
     * UnionConvertCallback measures only the conversion, and the current shared recoveryId goes to
     * the ad proxy.
     */
    public static void convertAdUrl(AppInnerHandler handler, RouteRequest request, String url, String pageType,
                                    com.renvoro.nb_trade.distribute.HandlerCallback callback) {
        long callTime = System.currentTimeMillis();
        AlibcProxy.get(IAlibcAdProxy.class).executeConvert(request, url, recoveryId,
                new UnionConvertCallback(handler, callTime, callback, url, request, pageType));
    }
}
