/*
 * Runs route handlers in order, NativeHandler first and AppInnerHandler second. One iterator,
 * shared by handle and ChainCallback.onNext, steps through them. Each step dispatches the request
 * to the next handler, and when the iterator is exhausted the given callback completes with code
 * 3000.
 */
package app.route.handler;

import com.alibaba.alibcprotocol.base.AlibcTradeContext;
import com.alibaba.alibcprotocol.callback.AlibcComponentReRenderCallback;
import com.alibaba.alibcprotocol.route.RouteRequest;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.renvoro.nb_trade.callback.DorriroRouteCallback;

import java.util.Iterator;

public class HandlerChain extends com.renvoro.nb_trade.distribute.RouteHandler {

    public static final String TAG = "d";
    /**
     * The order of append decides the order of dispatch.
     */
    public HandlerList<com.renvoro.nb_trade.distribute.RouteHandler> handlers = new HandlerList<>();
    /**
     * Read by handle and onNext without a null check, so it has to be assigned before either runs.
     * Both advance this same iterator, so each handler is dispatched at most once per iterator.
     */
    public Iterator<com.renvoro.nb_trade.distribute.RouteHandler> handlerIterator;

    public HandlerChain() {
        handlers.append(new NativeHandler());
        handlers.append(new AppInnerHandler());
    }

    @Override
    public final boolean canHandle(RouteRequest request, AlibcTradeContext context) {
        // True when any handler is in the list; the constructor adds two.
        return !handlers.isEmpty();
    }

    @Override
    public final void handle(RouteRequest request, AlibcTradeContext context, com.renvoro.nb_trade.distribute.HandlerCallback callback, AlibcComponentReRenderCallback renderCallback) {
        // Same step as onNext, so the first handler can be started either from here or through the
        // callback.
        if (handlerIterator.hasNext()) {
            handlerIterator.next().dispatch(request, context, callback, renderCallback);
        } else {
            callback.onComplete(3000, "");
        }
    }

    /**
     * onComplete(int, String) forwards the final result to the route callback. onNext advances
     * the same shared iterator, so a handler can pass the request on to the next one.
     */
    public final class ChainCallback implements com.renvoro.nb_trade.distribute.HandlerCallback {

        public final DorriroRouteCallback routeCallback;

        public ChainCallback(DorriroRouteCallback routeCallback) {
            this.routeCallback = routeCallback;
        }

        @Override
        public final void onComplete(int code, String msg) {
            AlibcLogger.i(TAG, "HandlerCallbackImpl: onComplete execute");
            routeCallback.onRouteComplete(code, msg);
        }

        @Override
        public final void onNext(RouteRequest request, AlibcTradeContext tradeContext, com.renvoro.nb_trade.distribute.HandlerCallback callback, AlibcComponentReRenderCallback renderCallback) {
            AlibcLogger.i(TAG, "HandlerCallbackImpl: onNext execute");
            if (handlerIterator.hasNext()) {
                handlerIterator.next().dispatch(request, tradeContext, callback, renderCallback);
            } else {
                callback.onComplete(3000, "");
            }
        }
    }
}
