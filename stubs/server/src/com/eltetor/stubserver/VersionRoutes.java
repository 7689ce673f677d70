package com.eltetor.stubserver;

/** Update check: the app version the server offers (data.json "appVersion") and its apk. */
final class VersionRoutes {
    private VersionRoutes() {
    }

    static void install(StubServer s) {
    }
}
