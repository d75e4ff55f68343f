/*
 * Forwards page start, page finish and url-override decisions from the WebView to WebClientHelper.
 * Start and finish run the platform's default handling first. Both override variants reach the
 * same helper method, so the request form and the string form decide the same way.
 */
package app.shop.core.comp.web.client;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renbetix.doufan.comp.web.helper.WebClientHelper;

/**
 * 把 WebViewClient 的回调交给 WebClientHelper
 */
public class WebViewClientAdapter extends WebViewClient {

    public final WebClientHelper helper;

    public WebViewClientAdapter(WebClientHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        helper.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request form is reduced to its url string so that the helper has a single signature
        // to implement.
        return helper.shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return helper.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        helper.onPageFinished(view, url);
    }
}
