/*
 * Route handler that tries to open the route's url in the Taobao or Tmall client. handle clears
 * the shared recoveryId and starts a link conversion, whose callback leads to handleConvertResult.
 * That method launches the client when a jump is asked for and the client is installed; otherwise
 * it picks the degrade target from the show params. Mini-app H5 urls go through a conversion
 * listener first. handleDegrade then points the request at the degrade page and passes it to the
 * next handler, or ends the route with -1 when no page applies.
 */
package app.route.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.alibcprotocol.base.AlibcTradeContext;
import com.alibaba.alibcprotocol.callback.AlibcComponentReRenderCallback;
import com.alibaba.alibcprotocol.param.AlibcDegradeType;
import com.alibaba.alibcprotocol.param.AlibcShowParams;
import com.alibaba.alibcprotocol.route.RouteRequest;
import com.alibaba.alibcprotocol.route.proxy.IAlibcAdProxy;
import com.alibaba.alibcprotocol.route.proxy.impl.AlibcProxy;
import com.alibaba.alibcprotocol.utils.DorriroProtocolUtils;
import com.alibaba.baichuan.trade.common.utils.AlibcCommonUtils;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.renvoro.nb_trade.base.DorriroBizConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens a page in the Taobao (or Tmall) app when the show params ask for it. When that app is
 * absent, the page degrades as the show params say: H5 passes the degrade url on to the next
 * handler (the in-app page), Download passes on the client's download page, NONE ends the route.
 */
public class NativeHandler extends com.renvoro.nb_trade.distribute.RouteHandler {

    public static final String TAG = "e";

    /**
     * Static, so every route shares one value; handle clears it before each conversion.
     */
    public static String recoveryId = "";

    @Override
    public final boolean canHandle(RouteRequest request, AlibcTradeContext context) {
        AlibcShowParams showParams = context.showParams;
        // Only routes whose show params name an open type are taken; all others are declined.
        return showParams != null && showParams.getOpenType() != null;
    }

    @Override
    public final void handle(RouteRequest request, AlibcTradeContext context,
                        com.renvoro.nb_trade.distribute.HandlerCallback callback, AlibcComponentReRenderCallback renderCallback) {
        AlibcLogger.i(TAG, "native handler execute handle");
        recoveryId = "";
        handleClientType(this, request, request.getRawUrl(), context, true, callback, renderCallback);
    }

    /**
     * Runs the link conversion; AdConvertCallback goes on to handleConvertResult.
     */
    public static void handleClientType(NativeHandler handler, RouteRequest request, String url, AlibcTradeContext context,
                                        boolean jumpToSchema, com.renvoro.nb_trade.distribute.HandlerCallback callback,
                                        AlibcComponentReRenderCallback renderCallback) {
        // The time of the call, passed on to the conversion callback.
        long callTime = System.currentTimeMillis();
        AlibcProxy.get(IAlibcAdProxy.class).executeConvert(request, url, recoveryId,
                new AdConvertCallback(handler, callTime, url, request, context, callback, renderCallback, jumpToSchema));
    }

    public static void handleConvertResult(NativeHandler handler, RouteRequest request, String url, AlibcTradeContext context,
                                           com.renvoro.nb_trade.distribute.HandlerCallback callback,
                                           AlibcComponentReRenderCallback renderCallback, boolean jumpToSchema, boolean converted) {
        AlibcShowParams showParams = context.showParams;
        // An empty client type defaults to the Taobao client. Only the Tmall client type selects
        // the Tmall package, and any other value opens Taobao.
        String clientType = TextUtils.isEmpty(showParams.getClientType()) ? DorriroBizConstant.TAOBAO_CLIENT : showParams.getClientType();
        String packageName = DorriroBizConstant.TMALL_CLIENT.equals(clientType) ? "com.tmall.wireless" : "com.taobao.taobao";
        Context ctx = context.context;
        // The client is launched only when a jump was asked for, a context exists and the package
        // is installed. If the launch throws, control falls through to the degrade path instead of
        // failing the route.
        if (jumpToSchema && ctx != null && AlibcCommonUtils.isAppInstalled(ctx, packageName)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage(packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                ctx.startActivity(intent);
                // Reports completion with code 4000 once the client has started.
                callback.onComplete(4000, "");
                return;
            } catch (Exception e) {
                AlibcLogger.e(TAG, "launch fail: " + e.getMessage());
            }
        }

        AlibcDegradeType degradeType = DorriroProtocolUtils.getDegradeType(showParams);
        String degradeUrl = DorriroProtocolUtils.getDegradeUrl(showParams, degradeType, clientType);
        Map<String, String> params = new HashMap<>();
        // An H5 degrade to a mini-app url is converted first; the listener takes over, so this
        // method returns without calling the callback.
        if (AlibcDegradeType.H5.equals(degradeType) && DorriroProtocolUtils.verifyMiniappUrl(degradeUrl)) {
            DorriroProtocolUtils.convertUrl(degradeUrl, new MiniappToH5Listener(handler, System.currentTimeMillis(), degradeUrl,
                    context, degradeType, request.getBizType(), request, params, callback, renderCallback));
            return;
        }
        handleDegrade(handler, context, degradeType, request.getBizType(), request, degradeUrl, params, callback, renderCallback);
    }

    public static void handleDegrade(NativeHandler handler, AlibcTradeContext context, AlibcDegradeType degradeType,
                                     String bizType, RouteRequest request, String url, Map params,
                                     com.renvoro.nb_trade.distribute.HandlerCallback callback, AlibcComponentReRenderCallback renderCallback) {
        String pageUrl = null;
        // H5 uses the given url, and Download uses a client download page. The Tmall page is used
        // only for the Tmall client type, and the Taobao page for any other type, including an
        // empty one. Any other degrade type leaves pageUrl null.
        if (AlibcDegradeType.H5.equals(degradeType)) {
            pageUrl = url;
        } else if (AlibcDegradeType.Download.equals(degradeType)) {
            String clientType = context.showParams.getClientType();
            pageUrl = DorriroBizConstant.TMALL_CLIENT.equals(clientType)
                    ? DorriroBizConstant.TMALL_CLIENT_URL : DorriroBizConstant.TAOBAO_CLIENT_URL;
        }
        // With no page to show, the route ends with -1 instead of being passed on.
        if (TextUtils.isEmpty(pageUrl)) {
            callback.onComplete(-1, "[NativeHandler]degrade none");
            return;
        }
        // The request now points at the degrade page with app launch turned off, so the next
        // handler shows it instead of trying a client again.
        request.setRawUrl(pageUrl);
        request.setLaunchApp(false);
        callback.onNext(request, context, callback, renderCallback);
    }
}
