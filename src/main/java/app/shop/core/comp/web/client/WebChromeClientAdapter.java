/*
 * Forwards each page title that the WebView reports to WebChromeHelper, after WebChromeClient's
 * own handling, so the helper holds the title logic and this class holds none.
 */
package app.shop.core.comp.web.client;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.renbetix.doufan.comp.web.helper.WebChromeHelper;

/**
 * 把 WebChromeClient 的回调交给 WebChromeHelper
 */
public class WebChromeClientAdapter extends WebChromeClient {

    public final WebChromeHelper helper;

    public WebChromeClientAdapter(WebChromeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        helper.onReceivedTitle(view, title);
    }
}
