/*
 * Answers the update check and serves the package, both built on each request from the
 * "appVersion" record; a missing or empty versionName reports no update.
 */
package com.eltetor.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Update check: the release the server publishes (data.json "appVersion": versionName, versionDesc,
 * isForce) as <root>/apk/checkVersionResult.json, and its package file <root>/apk/MyTaiyuan-<versionName>.apk
 * (an archive built from the release record; its size is the appSize the check reports).
 */
final class VersionRoutes {
    private VersionRoutes() {
    }

    static void install(StubServer s) {
        s.route("/myCity/apk/checkVersionResult.json", req -> {
            Map<String, Object> release = release(s);
            String name = (String) release.get("versionName");
            if (name == null || name.isEmpty()) {
                // nothing published
                Map<String, Object> none = new LinkedHashMap<>();
                none.put("hasNewVersion", false);
                return StubServer.ok(none);
            }
            String root = req.path.substring(0, req.path.length() - "/apk/checkVersionResult.json".length());
            byte[] apk = apk(release);
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("hasNewVersion", true);
            v.put("isForce", Boolean.TRUE.equals(release.get("isForce")));
            v.put("lastAppVersion", name);
            v.put("versionDesc", release.get("versionDesc"));
            v.put("downloadUrl", "http://" + req.host + root + "/apk/" + apkName(name));
            v.put("appSize", String.format("%.1fKB", apk.length / 1024.0));
            return StubServer.ok(v);
        });
        s.routePrefix("/myCity/apk/", req -> {
            Map<String, Object> release = release(s);
            String name = (String) release.get("versionName");
            if (name == null || !req.path.equals("/myCity/apk/" + apkName(name))) {
                throw new IllegalArgumentException("no such file " + req.path);
            }
            return apk(release);
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> release(StubServer s) {
        Object v = s.data.get("appVersion");
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>();
    }

    private static String apkName(String versionName) {
        return "MyTaiyuan-" + versionName + ".apk";
    }

    /** The package: an archive holding the release record. */
    private static byte[] apk(Map<String, Object> release) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(b)) {
            // Unlike a real Android APK, which needs an AndroidManifest.xml, this archive holds
            // only release.json, so it cannot be installed.
            ZipEntry e = new ZipEntry("release.json");
            e.setTime(0);
            zip.putNextEntry(e);
            zip.write(Json.write(release).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return b.toByteArray();
    }
}
