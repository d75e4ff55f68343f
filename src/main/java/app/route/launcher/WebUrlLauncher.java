/*
 * Route launcher for web URLs: while the request's activity is alive and non-null, it starts
 * WebActivity with the URI string under the url extra.
 */
package app.route.launcher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.route.RouteRequest;
import app.util.UriUtils;

import com.lanlelio.library.android.route.launcher.IMstRouteLauncher;
import com.renbetix.doufan.comp.web.WebActivity;

/**
 * 网页链接路由
 */
public class WebUrlLauncher implements IMstRouteLauncher {

    @Override
    public boolean canLaunch(RouteRequest request) {
        return UriUtils.isWebUrl(request.uri);
    }

    @Override
    public void launch(RouteRequest request) {
        if (!request.isActivityDestroyed()) {
            Activity ctx = request.activity;
            Uri u = request.uri;
            // A null URI becomes an empty url extra rather than an exception.
            String url = u == null ? "" : u.toString();

            if (ctx != null) {
                Intent intent = new Intent();
                intent.setClass(ctx, WebActivity.class);
                intent.putExtra("url", url);
                ctx.startActivity(intent);
            }
        }
    }
}
