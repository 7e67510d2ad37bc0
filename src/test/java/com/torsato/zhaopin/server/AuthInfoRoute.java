package com.torsato.zhaopin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * For the Mine tab test only: GET /dp1907/api/user/GetUserAuthInfo is AuthApi's route (issue 6).
 * Only while that route is missing, this answers the caller's account AuthStatus with no photos.
 */
public class AuthInfoRoute {
    private static final String PATH = "/dp1907/api/user/GetUserAuthInfo";

    public static void ensure(StubServer server) {
        synchronized (server.routes) {
            if (server.routes.containsKey(PATH)) {
                return;
            }
            server.route(PATH, call -> {
                JsonObject info = new JsonObject();
                info.addProperty("AuthStatus", call.user().authStatus);
                info.add("AuthPhotos", new JsonArray());
                return info;
            });
        }
    }
}
