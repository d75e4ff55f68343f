/*
 * Route launcher for URIs that carry a non-empty scheme but are not web URLs; it hands the whole
 * URI string to CommonUtils.openUrl with the request's activity.
 */
package app.route.launcher;

import app.common.CommonUtils;

import android.net.Uri;

import app.route.RouteRequest;
import app.util.UriUtils;

import com.lanlelio.library.android.route.launcher.IMstRouteLauncher;

/**
 * 非网页链接的其他scheme路由
 */
public class SchemeLauncher implements IMstRouteLauncher {

    @Override
    public boolean canLaunch(RouteRequest request) {
        Uri u = request.uri;
        // A null URI and a URI without a scheme both end up as an empty scheme, so canLaunch
        // returns false for either.
        String scheme = u == null ? "" : u.getScheme();
        scheme = scheme == null ? "" : scheme;
        return !CommonUtils.isEmpty(scheme) && !UriUtils.isWebUrl(u);
    }

    @Override
    public void launch(RouteRequest request) {
        Uri u = request.uri;
        String url = u == null ? "" : u.toString();

        CommonUtils.openUrl(request.activity, url);
    }
}
