/*
 * Carries the arguments of one ad conversion so AppInnerHandler can hand it to a task executor.
 * run forwards them unchanged to AppInnerHandler.convertAdUrl.
 */
package app.route.handler;

import com.alibaba.alibcprotocol.route.RouteRequest;

public final class AppInnerLoadTask implements Runnable {
    public final RouteRequest request;
    public final String url;
    public final com.renvoro.nb_trade.distribute.HandlerCallback callback;
    public final String pageType;
    public final AppInnerHandler handler;

    public AppInnerLoadTask(AppInnerHandler handler, RouteRequest request, String url, String pageType,
                     com.renvoro.nb_trade.distribute.HandlerCallback callback) {
        this.handler = handler;
        this.request = request;
        this.url = url;
        this.pageType = pageType;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Runs on the executor thread, so the conversion and its callback start off the thread
        // that called handle.
        AppInnerHandler.convertAdUrl(this.handler, this.request, this.url, this.pageType, this.callback);
    }
}
