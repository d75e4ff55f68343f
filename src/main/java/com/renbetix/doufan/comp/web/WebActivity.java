/*
 * Shows the page named by the starting intent's "url" extra in a WebView. The WebView is set up
 * with scripts, DOM storage, zoom, caching and a user agent that has the app's package and version
 * appended. Chrome and client events go through WebChromeHelper and WebClientHelper, whose
 * listener is this activity, so title changes and URL overrides are handled here. Links that are
 * not http are tried as Android intents, and the back key walks web history before closing the
 * screen.
 */
package com.renbetix.doufan.comp.web;

import app.common.CommonUtils;
import app.main.core.modules.ucenter.activities.withdrawrecords.listener.BackClickListener;
import app.shop.core.comp.web.client.WebChromeClientAdapter;
import app.shop.core.comp.web.client.WebViewClientAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanlelio.library.android.structure.mvc.abs.view.MstBaseActivity;
import com.renbetix.doufan.comp.web.helper.WebChromeHelper;
import com.renbetix.doufan.comp.web.helper.WebClientHelper;
import com.renbetix.doufan.R;

/**
 * Implements both helper listener interfaces so the helpers can report page events here, while the
 * controller hook and the page start and finish callbacks do nothing.
 */
public class WebActivity extends MstBaseActivity implements WebChromeHelper.Listener, WebClientHelper.Listener {

    public WebView webView;

    public TextView titleView;

    @Override
    public void onCreateContentView(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_web);

        this.findViewById(R.id.close).setOnClickListener(new BackClickListener(this));

        titleView = (TextView)this.findViewById(R.id.nav_title);

        webView = (WebView)this.findViewById(R.id.web_view);
        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            if (webSettings != null)
                webSettings.setUseWideViewPort(true);
            if (webSettings != null)
                webSettings.setLoadWithOverviewMode(true);
            if (webSettings != null)
                webSettings.setSupportZoom(true);
            if (webSettings != null)
                webSettings.setBuiltInZoomControls(true);
            if (webSettings != null)
                webSettings.setDisplayZoomControls(false);

            if (webSettings != null)
                webSettings.setTextZoom(100);
            if (webSettings != null)
                webSettings.setDefaultTextEncodingName("utf-8");
            if (webSettings != null)
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            if (webSettings != null) {
                webSettings.setJavaScriptEnabled(true);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setDatabaseEnabled(true);
            }
            if (webSettings != null)
                //设置可以访问文件
                webSettings.setAllowFileAccess(true);
            // File access stays on, but pages loaded from file URLs may not read other files or
            // other origins, and these setters exist from API 16.
            if (webSettings != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webSettings.setAllowFileAccessFromFileURLs(false);
                webSettings.setAllowUniversalAccessFromFileURLs(false);
            }
            if (webSettings != null) {
                webSettings.setSavePassword(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // HTTPS pages will not load HTTP subresources, and this mode setter exists
                    // from API 21.
                    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }
            }

            Context context = webView.getContext();
            if (webSettings != null) {
                // The package and version are appended to the default agent after a space. For
                // example, agent "UA", package "p" and version "2.0" give "UA p/2.0", and a failed
                // package lookup gives "UA /2.0".
                String userAgent = webSettings.getUserAgentString();
                if (userAgent == null) {
                    userAgent = "";
                }
                String packageName = "";
                if (context != null) {
                    try {
                        // Exceptions, such as the package not being found, are swallowed and leave
                        // packageName empty.
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        packageName = packageInfo == null ? null : packageInfo.packageName;
                        if (packageName == null) {
                            packageName = "";
                        }
                    } catch (Exception e) {
                    }
                }
                webSettings.setUserAgentString(String.format("%s %s", userAgent, packageName + "/" + CommonUtils.getVersionName(context)));
            }
            if (webSettings != null) {
                //设置缓存
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
                webSettings.setAppCacheEnabled(true);
            }
        }

        // Each helper reports to this activity through its listener field, which is set before its
        // adapter is installed on the WebView.
        WebChromeHelper webChromeHelper = new WebChromeHelper();
        webChromeHelper.listener = this;
        if (webView != null) {
            webView.setWebChromeClient(new WebChromeClientAdapter(webChromeHelper));
        }
        WebClientHelper webClientHelper = new WebClientHelper();
        webClientHelper.listener = this;
        if (webView != null) {
            webView.setWebViewClient(new WebViewClientAdapter(webClientHelper));
        }

        Intent data = this.getIntent();
        // The page address comes only from the "url" extra of the intent that started this
        // activity.
        String url = data.getStringExtra("url");
        webView.loadUrl(url);
    }

    @Override
    public void onCreateContentViewController() {

    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Empty addresses and those starting with http, which includes https, return false,
        // meaning this activity does not take them, and any other scheme is handed to
        // tryOpenIntentUrl.
        if (CommonUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith("http")) {
            return false;
        }
        return this.tryOpenIntentUrl(url);
    }

    /**
     * Parses the URL as an intent URI and starts it in a new task when some activity resolves it,
     * returning true only in that case, while a parse or start exception returns false.
     */
    public boolean tryOpenIntentUrl(String url) {
        if (CommonUtils.isEmpty(url)) {
            return false;
        }
        boolean result = false;
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Clearing the component and selector leaves the action, data and categories to pick
            // the target, so the URL cannot name a specific component.
            intent.setComponent(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                intent.setSelector(null);
            }
            // With no matching activity, nothing is started and the method reports false.
            ResolveInfo info = this.getPackageManager().resolveActivity(intent, 0);
            if (info != null) {
                this.startActivity(intent);
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        titleView.setText(s);
    }

    @Override
    public void onPageFinished(WebView webView, String s) {

    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history and closes the activity only when there is no
        // earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
