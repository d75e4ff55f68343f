/*
 * Receives the result of an ad link conversion started from NativeHandler, reports it and hands
 * control back. Each outcome sends a trace log and an alarm with the original url, the shared
 * NativeHandler.recoveryId and the time elapsed since callTime. It then calls
 * NativeHandler.handleConvertResult with the request, context, callbacks and jumpToSchema flag
 * captured at construction. Only a success that returns a non-empty url passes the converted url
 * and true. A failure or an empty url passes the original url and false.
 */
package app.route.handler;

import android.text.TextUtils;

import com.alibaba.alibcprotocol.base.AlibcProtocolConstant;
import com.alibaba.alibcprotocol.base.AlibcTradeContext;
import com.alibaba.alibcprotocol.base.AlibcUrlCheck;
import com.alibaba.alibcprotocol.callback.AlibcComponentReRenderCallback;
import com.alibaba.alibcprotocol.callback.CpsCommitCallback;
import com.alibaba.alibcprotocol.route.RouteRequest;
import com.alibaba.alibcprotocol.utils.DorriroProtocolUtils;
import com.alibaba.baichuan.trade.common.ut.DorriroUserTracker;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class AdConvertCallback implements CpsCommitCallback {
    /**
     * Wall-clock milliseconds taken when the conversion started. Each callback subtracts it from
     * the current time to get costTime, so a start at 1000 and a reply at 1250 report 250ms.
     */
    public final long callTime;
    public final boolean jumpToSchema;
    public final AlibcTradeContext context;
    public final com.renvoro.nb_trade.distribute.HandlerCallback callback;
    public final String url;
    public final RouteRequest request;
    public final AlibcComponentReRenderCallback reRenderCallback;
    public final NativeHandler handler;

    /**
     * Only stores its arguments. Every field is final and is read back unchanged when one of the
     * two callbacks fires.
     */
    public AdConvertCallback(NativeHandler handler, long callTime, String url, RouteRequest request,
                      AlibcTradeContext context, com.renvoro.nb_trade.distribute.HandlerCallback callback,
                      AlibcComponentReRenderCallback reRenderCallback, boolean jumpToSchema) {
        this.handler = handler;
        this.callTime = callTime;
        this.url = url;
        this.request = request;
        this.context = context;
        this.callback = callback;
        this.reRenderCallback = reRenderCallback;
        this.jumpToSchema = jumpToSchema;
    }

    @Override
    public final void onFail(String errorCode, String errorMsg) {
        long costTime = System.currentTimeMillis() - this.callTime;

        Map<String, String> params = new HashMap<>();
        params.put("【方法名】", "NativeHandler@executeAdConvert");
        params.put("【入参】", "url: " + this.url + "\nrecoveryId: "
                + NativeHandler.recoveryId + "\nrequest: " + this.request.toString());
        params.put("【返回】", "code: " + errorCode + "\nmsg: " + errorMsg
                + "\ncost: " + costTime + "ms");
        // A fixed error code is attached only on the failure path. The success trace log carries
        // none.
        params.put("错误码", "BC1006");
        DorriroProtocolUtils.sendTraceLog(false, "baichuan", "OPEN@EXECUTE_EXECUTE_ADCONVERT",
                "BC_API_CALL", "执行转链", params);

        JSONObject extras = new JSONObject();
        extras.put("originalUrl", this.url);
        extras.put("bcRecoveryId", NativeHandler.recoveryId);
        extras.put("costTime", String.valueOf(costTime));
        // The first argument marks the alarm as a failure. The converter's error code and message
        // are forwarded as they are.
        DorriroUserTracker.getInstance().trackAlarm(false, "taokeBiz_aliTradesdk", errorCode, errorMsg, extras);

        // Continues with the original url and false, as if no conversion had happened.
        NativeHandler.handleConvertResult(this.handler, this.request, this.url, this.context, this.callback, this.reRenderCallback, this.jumpToSchema, false);
    }

    @Override
    public final void onSuccess(Map<String, String> result) {
        // Either key may be absent, and a missing url is treated the same as an empty one by the
        // check below.
        String url = result.get("url");
        String status = result.get("status");
        long costTime = System.currentTimeMillis() - this.callTime;

        Map<String, String> params = new HashMap<>();
        params.put("【方法名】", "NativeHandler@executeAdConvert");
        params.put("【入参】", "url: " + this.url + "\nrecoveryId: "
                + NativeHandler.recoveryId + "\nrequest: " + this.request.toString());
        params.put("【返回】", "url: " + url + "\nstatus: " + status
                + "\ncost: " + costTime + "ms");
        DorriroProtocolUtils.sendTraceLog(true, "baichuan", "OPEN@EXECUTE_ADCONVERT_SUCCESS",
                "BC_API_CALL", "执行转链", params);

        // An empty converted url is not treated as a conversion even though onSuccess fired. The
        // alarm's success flag is true only when status is "3" and the original url matches one of
        // the TUNION_URL_PATTERNS. Routing continues with the original url.
        if (TextUtils.isEmpty(url)) {
            boolean isTaokeLink = "3".equals(status) &&
                    AlibcUrlCheck.regularCheck(AlibcProtocolConstant.TUNION_URL_PATTERNS, this.url);

            JSONObject extras = new JSONObject();
            extras.put("status", status);
            extras.put("originalUrl", this.url);
            extras.put("bcRecoveryId", NativeHandler.recoveryId);
            extras.put("costTime", String.valueOf(costTime));
            DorriroUserTracker.getInstance().trackAlarm(isTaokeLink, "taokeBiz_aliTradesdk", "code_empty", "empty url", extras);

            NativeHandler.handleConvertResult(this.handler, this.request, this.url, this.context, this.callback, this.reRenderCallback, this.jumpToSchema, false);
        } else {
            JSONObject extras = new JSONObject();
            extras.put("status", status);
            extras.put("originalUrl", this.url);
            extras.put("bcRecoveryId", NativeHandler.recoveryId);
            extras.put("resultUrl", url);
            extras.put("costTime", String.valueOf(costTime));
            // An empty code and message record a plain successful conversion, with resultUrl
            // stored next to the original url.
            DorriroUserTracker.getInstance().trackAlarm(true, "taokeBiz_aliTradesdk", "", "", extras);

            // This is the only branch that passes the converted url and true onward.
            NativeHandler.handleConvertResult(this.handler, this.request, url, this.context, this.callback, this.reRenderCallback, this.jumpToSchema, true);
        }
    }
}
