package com.renbetix.doufan.host;

import backend.Backend;

import java.io.IOException;

/**
 * Host stand-in: starts the backend stand-in (stubs/backend) on a free loopback port and points
 * the app's base URL setting (system property api.base_url) at it.
 */
public final class HostBackend {

    public final Backend server;

    private HostBackend(Backend server) {
        this.server = server;
    }

    public static HostBackend start() throws IOException {
        Backend server = new Backend().start(0);
        System.setProperty("api.base_url", server.baseUrl());
        return new HostBackend(server);
    }

    public String describe() {
        return server.baseUrl() + " (data: " + System.getProperty("backend.data", "stubs/backend/data") + ")";
    }

    public void stop() {
        System.clearProperty("api.base_url");
        server.stop();
    }
}
