/*
 * Receives the result of the ad conversion started by AppInnerHandler.convertAdUrl, reports it and
 * then loads a page in the container. Each outcome sends an alarm with the original url, the
 * shared AppInnerHandler.recoveryId and the time elapsed since callTime. It then completes
 * callback and loads either the converted url or, on failure or an empty url, the original one.
 */
package app.route.handler;

import android.text.TextUtils;

import com.alibaba.alibcprotocol.base.AlibcProtocolConstant;
import com.alibaba.alibcprotocol.base.AlibcUrlCheck;
import com.alibaba.alibcprotocol.callback.CpsCommitCallback;
import com.alibaba.alibcprotocol.container.AlibcContainerManager;
import com.alibaba.alibcprotocol.route.RouteRequest;
import com.alibaba.baichuan.trade.common.ut.DorriroUserTracker;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public final class UnionConvertCallback implements CpsCommitCallback {
    /**
     * Milliseconds when convertAdUrl started the conversion, so a start at 3000 and a reply at
     * 3400 give a costTime of 400.
     */
    public final long callTime;
    public final com.renvoro.nb_trade.distribute.HandlerCallback callback;
    public final String originalUrl;
    public final RouteRequest request;
    public final String pageType;

    public UnionConvertCallback(AppInnerHandler handler, long callTime, com.renvoro.nb_trade.distribute.HandlerCallback callback,
                         String originalUrl, RouteRequest request, String pageType) {
        this.callTime = callTime;
        this.callback = callback;
        this.originalUrl = originalUrl;
        this.request = request;
        this.pageType = pageType;
    }

    @Override
    public final void onFail(String errorCode, String errorMsg) {
        long costTime = System.currentTimeMillis() - this.callTime;
        AlibcLogger.e(AppInnerHandler.TAG,
                "union convert fail: code = " + errorCode + ", msg = " + errorMsg);

        JSONObject extras = new JSONObject();
        extras.put("originalUrl", this.originalUrl);
        extras.put("bcRecoveryId", AppInnerHandler.recoveryId);
        extras.put("costTime", String.valueOf(costTime));
        DorriroUserTracker.getInstance().trackAlarm(false, "taokeBiz_aliTradesdk",
                errorCode, errorMsg, extras);

        // Failure completes with -1 and the converter's message prefixed by "[AppInnerHandler]".
        // The original url is still loaded after that.
        this.callback.onComplete(-1, "[AppInnerHandler]" + errorMsg);
        AlibcContainerManager.loadUrl(this.request, this.pageType, this.originalUrl,
                AppInnerHandler.recoveryId);
    }

    @Override
    public final void onSuccess(Map<String, String> resultMap) {
        long costTime = System.currentTimeMillis() - this.callTime;
        String resultUrl = resultMap.get("url");
        String resultStatus = resultMap.get("status");
        AlibcLogger.i(AppInnerHandler.TAG, "convert success: url = " + resultUrl
                + ", status = " + resultStatus);

        // 4000 is reported whether or not a url comes back, and the empty case below still loads
        // the original url.
        this.callback.onComplete(4000, "");
        if (TextUtils.isEmpty(resultUrl)) {
            // The empty-url alarm counts as success only when status is "3" and the original url
            // matches a TUNION_URL_PATTERNS entry. Otherwise it is recorded as a failure.
            boolean isTaokeLink = "3".equals(resultStatus) &&
                    AlibcUrlCheck.regularCheck(AlibcProtocolConstant.TUNION_URL_PATTERNS,
                            this.originalUrl);

            JSONObject extras = new JSONObject();
            extras.put("status", resultStatus);
            extras.put("originalUrl", this.originalUrl);
            extras.put("bcRecoveryId", AppInnerHandler.recoveryId);
            extras.put("costTime", String.valueOf(costTime));
            DorriroUserTracker.getInstance().trackAlarm(isTaokeLink, "taokeBiz_aliTradesdk",
                    "code_empty", "empty url", extras);

            AlibcContainerManager.loadUrl(this.request, this.pageType, this.originalUrl,
                    AppInnerHandler.recoveryId);
            // Returns so the converted-url alarm and the load below do not run for an empty
            // result.
            return;
        }

        JSONObject extras = new JSONObject();
        extras.put("status", resultStatus);
        extras.put("originalUrl", this.originalUrl);
        extras.put("bcRecoveryId", AppInnerHandler.recoveryId);
        extras.put("resultUrl", resultUrl);
        extras.put("costTime", String.valueOf(costTime));

        DorriroUserTracker.getInstance().trackAlarm(true, "taokeBiz_aliTradesdk",
                "", "", extras);

        // Only this load uses the converted url, passing the same request, page type and shared
        // recovery id as the other loads.
        AlibcContainerManager.loadUrl(this.request, this.pageType, resultUrl,
                AppInnerHandler.recoveryId);
    }
}
