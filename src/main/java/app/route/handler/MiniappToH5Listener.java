/*
 * Handles the reply of a network request made while NativeHandler degrades a mini app link. In
 * each outcome it calls NativeHandler.handleDegrade with the degrade type, business type, request,
 * params and callbacks captured at construction. It also sends an alarm carrying the elapsed time,
 * the shared NativeHandler.recoveryId and the original url.
 */
package app.route.handler;

import android.text.TextUtils;

import com.alibaba.alibcprotocol.base.AlibcTradeContext;
import com.alibaba.alibcprotocol.callback.AlibcComponentReRenderCallback;
import com.alibaba.alibcprotocol.param.AlibcDegradeType;
import com.alibaba.alibcprotocol.route.RouteRequest;
import com.alibaba.baichuan.trade.common.mtop.NetworkRequestListener;
import com.alibaba.baichuan.trade.common.mtop.NetworkResponse;
import com.alibaba.baichuan.trade.common.ut.DorriroUserTracker;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Converts a mini app link to an H5 url for the degrade path. On error it degrades with the
 * original url; on success it degrades with the returned url, or the original url when none is returned.
 */
public final class MiniappToH5Listener implements NetworkRequestListener {
    public final NativeHandler handler;
    /**
     * Milliseconds when the request started. costTime is the difference from the current time, so
     * 2000 and 2300 give 300.
     */
    public final long callTime;
    public final RouteRequest request;
    public final com.renvoro.nb_trade.distribute.HandlerCallback callback;
    public final String url;
    public final AlibcDegradeType degradeType;
    public final String bizType;
    /**
     * A raw map passed through unchanged to handleDegrade.
     */
    public final Map params;
    public final AlibcTradeContext context;
    public final AlibcComponentReRenderCallback renderCallback;

    public MiniappToH5Listener(NativeHandler handler, long callTime, String url, AlibcTradeContext context,
                        AlibcDegradeType degradeType, String bizType, RouteRequest request,
                        Map params, com.renvoro.nb_trade.distribute.HandlerCallback callback,
                        AlibcComponentReRenderCallback renderCallback) {
        this.handler = handler;
        this.callTime = callTime;
        this.url = url;
        this.context = context;
        this.degradeType = degradeType;
        this.bizType = bizType;
        this.request = request;
        this.params = params;
        this.callback = callback;
        this.renderCallback = renderCallback;
    }

    @Override
    public final void onError(int rCode, NetworkResponse response) {
        long costTime = System.currentTimeMillis() - this.callTime;
        AlibcLogger.e(NativeHandler.TAG,
                "covert fail: code = " + response.errorCode + ", msg = "
                        + response.errorMsg);

        // Degrade runs before the alarm is sent. costTime was taken above, so it excludes the time
        // spent in handleDegrade.
        NativeHandler.handleDegrade(this.handler, this.context, this.degradeType,
                this.bizType, this.request, this.url,
                this.params, this.callback, this.renderCallback);

        JSONObject costTimeExtra = new JSONObject();
        costTimeExtra.put("costTime", String.valueOf(costTime));
        costTimeExtra.put("bcRecoveryId", NativeHandler.recoveryId);
        costTimeExtra.put("originalUrl", this.url);

        // The failure alarm forwards the network error code and message as they are.
        DorriroUserTracker.getInstance().trackAlarm(
                false,
                "api_convertMiniappToH5_aliTradesdk",
                response.errorCode,
                response.errorMsg,
                costTimeExtra
        );
    }

    @Override
    public final void onSuccess(int rCode, NetworkResponse response) {
        if (response != null) {
            long costTime = System.currentTimeMillis() - this.callTime;
            JSONObject costTimeExtra = new JSONObject();

            costTimeExtra.put("costTime", String.valueOf(costTime));
            costTimeExtra.put("bcRecoveryId", NativeHandler.recoveryId);
            costTimeExtra.put("originalUrl", this.url);
            // The success alarm is sent before the url is read, so it is reported even when no url
            // comes back.
            DorriroUserTracker.getInstance().trackAlarm(true, "api_convertMiniappToH5_aliTradesdk", "", "", costTimeExtra);

            Map<String, Object> data = response.data;
            // A result of any type becomes text through String.valueOf. A null result stays null
            // rather than becoming "null", so the empty check below catches it.
            Object result = data != null ? data.get("result") : null;
            String h5Url = result != null ? String.valueOf(result) : null;
            AlibcLogger.i(NativeHandler.TAG, "convert h5 url: " + h5Url);

            // A missing data map or an empty result degrades with the original url.
            if (TextUtils.isEmpty(h5Url)) {
                h5Url = this.url;
            }
            NativeHandler.handleDegrade(this.handler, this.context,
                    this.degradeType, this.bizType, this.request, h5Url, this.params,
                    this.callback, this.renderCallback);

        }
    }
}
