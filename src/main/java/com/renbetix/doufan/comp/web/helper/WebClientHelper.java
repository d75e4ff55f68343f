/*
 * Forwards page start, page finish and link loading from the WebView to the Listener that is set.
 * When no listener is set, it does nothing.
 */
package com.renbetix.doufan.comp.web.helper;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * 网页 WebViewClient 回调，转给页面监听
 */
public class WebClientHelper {

    public Listener listener;

    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        if (listener != null) {
            listener.onPageStarted(webView, url, favicon);
        }
    }

    /**
     * 返回 true 表示链接已由页面处理，WebView 不再加载
     */
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Without a listener this returns false, so the WebView goes on to load the link itself.
        return listener != null && listener.shouldOverrideUrlLoading(webView, url);
    }

    public void onPageFinished(WebView webView, String url) {
        if (listener != null) {
            listener.onPageFinished(webView, url);
        }
    }

    public interface Listener {

        void onPageStarted(WebView webView, String url, Bitmap favicon);

        boolean shouldOverrideUrlLoading(WebView webView, String url);

        void onPageFinished(WebView webView, String url);
    }
}
