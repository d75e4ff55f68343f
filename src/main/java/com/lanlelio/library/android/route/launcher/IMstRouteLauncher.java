/*
 * Route launcher contract: it reports whether it handles a request and launches it.
 */
package com.lanlelio.library.android.route.launcher;

import app.route.RouteRequest;

public interface IMstRouteLauncher {

    boolean canLaunch(RouteRequest routeRequest2);

    void launch(RouteRequest routeRequest2);

}
