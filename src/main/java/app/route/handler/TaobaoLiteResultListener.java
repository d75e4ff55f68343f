/*
 * Reads the reply of a network request to decide whether the current client is taobaolite. In
 * every outcome it then resumes NativeHandler through handleConvertResult with the original url
 * and false. On success it walks resultList and sets the client type on the context's show params
 * from the first matching entry. An error only logs the code and message.
 */
package app.route.handler;

import com.alibaba.alibcprotocol.base.AlibcTradeContext;
import com.alibaba.alibcprotocol.callback.AlibcComponentReRenderCallback;
import com.alibaba.alibcprotocol.route.RouteRequest;
import com.alibaba.baichuan.trade.common.mtop.NetworkRequestListener;
import com.alibaba.baichuan.trade.common.mtop.NetworkResponse;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;
import java.util.Map;

public final class TaobaoLiteResultListener implements NetworkRequestListener {
    public final AlibcTradeContext context;
    public final com.renvoro.nb_trade.distribute.HandlerCallback callback;
    public final String url;
    public final RouteRequest request;
    public final boolean jumpToSchema;
    public final AlibcComponentReRenderCallback reRenderCallback;
    public final NativeHandler handler;

    public TaobaoLiteResultListener(NativeHandler handler, AlibcTradeContext context, RouteRequest request,
                             String url, com.renvoro.nb_trade.distribute.HandlerCallback callback, AlibcComponentReRenderCallback reRenderCallback,
                             boolean jumpToSchema) {
        this.handler = handler;
        this.context = context;
        this.request = request;
        this.url = url;
        this.callback = callback;
        this.reRenderCallback = reRenderCallback;
        this.jumpToSchema = jumpToSchema;
    }

    @Override
    public final void onError(int rCode, NetworkResponse response) {
        String errorCode = response.errorCode;
        String errorMsg = response.errorMsg;
        AlibcLogger.e(NativeHandler.TAG, "code=" + errorCode + ", msg=" + errorMsg);
        // An error keeps the route going with the same arguments as a success.
        NativeHandler.handleConvertResult(this.handler, this.request, this.url, this.context, this.callback,
                this.reRenderCallback, this.jumpToSchema, false);
    }

    @Override
    public final void onSuccess(int rCode, NetworkResponse response) {
        Map<String, Object> data = response.data;
        if (data != null) {
            // A resultList that is not a JSONArray, or an entry that is not a JSONObject, throws a
            // ClassCastException here. It is only logged, and the route still continues below. The
            // client type stays unchanged, or stays set if a match came before the failing entry.
            try {
                JSONArray resultList = (JSONArray) data.get("resultList");
                if (resultList != null && resultList.size() > 0) {
                    Iterator<Object> results = resultList.iterator();
                    while (results.hasNext()) {
                        JSONObject result = (JSONObject) results.next();
                        JSONObject paramMap = result.getJSONObject("paramMap");
                        if (paramMap != null) {
                            String ut = paramMap.getString("ut");
                            // an entry with ut "103" marks the client as taobaolite
                            if ("103".equals(ut)) {
                                this.context.showParams.setClientType("taobaolite");
                                // Stops at the first match, so later entries are not read.
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                AlibcLogger.e(NativeHandler.TAG, "parse exception: " + e);
            }
        }

        // Runs after whatever parsing happened, including when the data map is null.
        NativeHandler.handleConvertResult(this.handler, this.request, this.url, this.context, this.callback,
                this.reRenderCallback, this.jumpToSchema, false);
    }
}
