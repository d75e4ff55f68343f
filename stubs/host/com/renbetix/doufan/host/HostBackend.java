package com.renbetix.doufan.host;

/**
 * Host stand-in: starts the backend stand-in (stubs/backend) on a loopback port and points the
 * app's base URL at it.
 */
public final class HostBackend {

    private HostBackend() {
    }

    public static HostBackend start() {
        return new HostBackend();
    }

    public String describe() {
        return "not started (stubs/backend has not landed yet)";
    }

    public void stop() {
    }
}
