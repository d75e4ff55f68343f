/*
 * Handles URIs with the doufan scheme or the imdoufan.cn hosts. It tries three cases in order and
 * acts only on the first match: an ads-convert path handed to ShoppingManager, an openapp path
 * that launches another app, and any remaining web URL opened in WebActivity. Nothing happens when
 * the request's activity is destroyed or no case matches.
 */
package app.route.launcher;

import app.common.CommonUtils;
import app.shop.convert.ShoppingManager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.route.RouteRequest;
import app.util.UriUtils;

import com.lanlelio.library.android.route.launcher.IMstRouteLauncher;
import com.renbetix.doufan.comp.web.WebActivity;

public class ShoppingUrlLauncher implements IMstRouteLauncher {

    @Override
    public boolean canLaunch(RouteRequest request) {
        Uri u = request.uri;
        return UriUtils.matchScheme(u, "doufan")
                || UriUtils.matchHost(u, "imdoufan.cn")
                || UriUtils.matchHost(u, "www.imdoufan.cn");
    }

    @Override
    public void launch(RouteRequest request) {
        if (!request.isActivityDestroyed()) {
            Uri u = request.uri;
            // intercept guards each later branch, so a URI that matched an earlier path is never
            // also opened as a web page.
            boolean intercept = false;

            if (!intercept && UriUtils.matchPath(u, "/shopping/ads_convert/")) {
                // 广告页转链
                intercept = true;
                ShoppingManager.getInstance().convertAdsLink(request.activity, u.toString());
            }

            // A pn query value takes priority: that package's launch intent is started and any
            // exception is swallowed. Without pn, a scheme query value is opened as a URL instead;
            // with neither, nothing is launched.
            if (!intercept && u != null && UriUtils.matchPath(u, "/openapp/")) {
                intercept = true;
                // 启动其他app
                String pn = UriUtils.getQueryParameter(u, "pn");
                if (!CommonUtils.isEmpty(pn)) {
                    // app包名
                    try {
                        CommonUtils.startActivitySafe(request.activity, request.activity.getPackageManager().getLaunchIntentForPackage(pn));
                    } catch (Exception e) {
                        // 忽略启动异常
                    }
                } else {
                    String scheme = UriUtils.getQueryParameter(u, "scheme");
                    if (!CommonUtils.isEmpty(scheme)) {
                        // app默认协议
                        CommonUtils.openUrl(request.activity, scheme);
                    }
                }
            }

            if (!intercept && UriUtils.isWebUrl(u)) {
                // 网页打开
                Activity ctx = request.activity;
                String url = u.toString();

                // Without an activity no page is opened.
                if (ctx != null) {
                    Intent intent = new Intent();
                    intent.setClass(ctx, WebActivity.class);
                    intent.putExtra("url", url);
                    ctx.startActivity(intent);
                }
            }
        }
    }
}
