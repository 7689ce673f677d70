package com.eltetor.integrate.ty;

import com.eltetor.stubserver.StubServer;

/**
 * Starts the backend stand-in (stubs/server) once per test JVM on a free port and points the JVM's
 * http proxy at it, as the README's run does, so every plain-http address the app names reaches it.
 */
public final class Backend {
    private static StubServer server;

    private Backend() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            try {
                server = new StubServer();
                int port = server.start(0);
                System.setProperty("http.proxyHost", "127.0.0.1");
                System.setProperty("http.proxyPort", String.valueOf(port));
                System.setProperty("http.nonProxyHosts", "");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }
}
