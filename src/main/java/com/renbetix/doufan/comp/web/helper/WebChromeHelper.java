/*
 * Forwards the page title from the WebView to whichever Listener is set. With no listener set, the
 * title is dropped.
 */
package com.renbetix.doufan.comp.web.helper;

import android.webkit.WebView;

/**
 * 网页 WebChromeClient 回调，转给页面监听
 */
public class WebChromeHelper {

    public Listener listener;

    public void onReceivedTitle(WebView webView, String title) {
        if (listener != null) {
            listener.onReceivedTitle(webView, title);
        }
    }

    public interface Listener {

        void onReceivedTitle(WebView webView, String title);
    }
}
