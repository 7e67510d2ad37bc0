package com.torsato.zhaopin.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Part of the stand-in backend (see StubServer): the version check and the package download.
 * The check answers the served version (RspAppVersionDTO's lower-case keys) for any appTpye; the
 * download serves the package bytes. Both can be set, e.g. by a test, through the public fields.
 */
public class AppApi {
    /** the served version code and name, numeric like the app's versionName ("1.0") */
    public static volatile String versionCode = "1.0";
    /** the served change log */
    public static volatile String changeLog = "";
    /** the served package (driver.apk) */
    public static volatile byte[] apk = "stand-in package of the app".getBytes(StandardCharsets.UTF_8);

    static void register(final StubServer server) {
        server.route("/logic/checkversion", call -> {
            JsonObject version = new JsonObject();
            version.addProperty("appGid", "1");
            version.addProperty("appName", "招聘");
            version.addProperty("packageName", "com.torsato.zhaopin");
            version.addProperty("versionCode", versionCode);
            version.addProperty("versionName", versionCode);
            version.addProperty("changeLog", changeLog);
            return version;
        });
        server.route("/logic/download/driver.apk", call -> apk);
    }
}
