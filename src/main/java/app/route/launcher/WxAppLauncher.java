/*
 * Route launcher for the doufan.openwx scheme. Only the wxapp host is acted on: its id and route
 * query values go to CommonUtils.openMiniProgram with the request's activity. Other hosts and
 * destroyed activities are ignored.
 */
package app.route.launcher;

import app.common.CommonUtils;

import android.net.Uri;

import app.route.RouteRequest;
import app.util.UriUtils;

import com.lanlelio.library.android.route.launcher.IMstRouteLauncher;

public class WxAppLauncher implements IMstRouteLauncher {

    @Override
    public boolean canLaunch(RouteRequest request) {
        return UriUtils.matchScheme(request.uri, "doufan.openwx");
    }

    @Override
    public void launch(RouteRequest request) {
        if (!request.isActivityDestroyed()) {
            Uri u = request.uri;
            if (UriUtils.matchHost(u, "wxapp")) {
                // 传递微信小程序参数
                String appId = UriUtils.getQueryParameter(u, "id");
                String uri = UriUtils.getQueryParameter(u, "route");
                CommonUtils.openMiniProgram(request.activity, appId, uri);
            }
        }
    }
}
