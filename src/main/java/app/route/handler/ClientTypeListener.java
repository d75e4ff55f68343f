/*
 * Listens for a network lookup of the client type, then resumes NativeHandler through
 * handleClientType with the state captured at construction. Both outcomes resume the same way.
 * Only a success returning "taobaolite" changes the context, by setting that client type on its
 * show params. An error just logs the code and message.
 */
package app.route.handler;

import com.alibaba.alibcprotocol.base.AlibcTradeContext;
import com.alibaba.alibcprotocol.callback.AlibcComponentReRenderCallback;
import com.alibaba.alibcprotocol.route.RouteRequest;
import com.alibaba.baichuan.trade.common.mtop.NetworkRequestListener;
import com.alibaba.baichuan.trade.common.mtop.NetworkResponse;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;

public final class ClientTypeListener implements NetworkRequestListener {
    public final RouteRequest request;
    public final String url;
    public final boolean jumpToSchema;
    public final com.renvoro.nb_trade.distribute.HandlerCallback callback;
    public final AlibcComponentReRenderCallback reRenderCallback;
    public final AlibcTradeContext context;
    public final NativeHandler handler;

    public ClientTypeListener(NativeHandler handler, AlibcTradeContext context, RouteRequest request, String url,
                       boolean jumpToSchema, com.renvoro.nb_trade.distribute.HandlerCallback callback, AlibcComponentReRenderCallback reRenderCallback) {
        this.handler = handler;
        this.context = context;
        this.request = request;
        this.url = url;
        this.jumpToSchema = jumpToSchema;
        this.callback = callback;
        this.reRenderCallback = reRenderCallback;
    }

    @Override
    public final void onError(int rCode, NetworkResponse response) {
        String errorCode = response.errorCode;
        String errorMsg = response.errorMsg;
        AlibcLogger.e(NativeHandler.TAG, "code=" + errorCode + ", msg=" + errorMsg);
        // An error leaves the client type unchanged and does not stop the route.
        NativeHandler.handleClientType(this.handler, this.request, this.url, this.context, this.jumpToSchema, this.callback, this.reRenderCallback);
    }

    @Override
    public final void onSuccess(int rCode, NetworkResponse response) {
        // String.valueOf yields "null" for a missing entry, which fails the comparison below, so
        // the context keeps its current client type.
        String clientType = String.valueOf(response.data.get("data"));
        if ("taobaolite".equals(clientType)) {
            this.context.showParams.setClientType(clientType);
        }
        NativeHandler.handleClientType(this.handler, this.request, this.url, this.context, this.jumpToSchema, this.callback, this.reRenderCallback);
    }
}
