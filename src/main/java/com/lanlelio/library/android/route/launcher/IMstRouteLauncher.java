package com.lanlelio.library.android.route.launcher;

import app.route.RouteRequest2;

public interface IMstRouteLauncher {

    /**
     * Reports whether launch can handle the given request.
     */
    boolean canLaunch(RouteRequest2 routeRequest2);

    void launch(RouteRequest2 routeRequest2);

}
