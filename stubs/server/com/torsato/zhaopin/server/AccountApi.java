package com.torsato.zhaopin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Part of the stand-in backend (see StubServer): accounts. Register stores the account with its
 * md5 password, login checks it and issues an access token, reset replaces the password, logout
 * ends the token, and user info gives an account's name and phone.
 */
class AccountApi {

    static void register(final StubServer server) {
        server.route("/dp1907/api/user/Register", call -> {
            JsonObject req = call.json(JsonObject.class);
            String phone = text(req, "Phone");
            if (server.accounts.containsKey(phone)) {
                throw new StubServer.ApiError(StubServer.USER_EXIST, "该手机号已注册");
            }
            StubServer.Account account = server.newAccount(phone, text(req, "Pwd"), text(req, "Name"),
                    req.has("UType") ? req.get("UType").getAsInt() : 0);
            return login(server, account);
        });
        server.route("/dp1907/api/user/Login", call -> {
            JsonObject req = call.json(JsonObject.class);
            StubServer.Account account = existing(server.accounts.get(text(req, "Phone")));
            if (!account.pwd.equals(text(req, "Pwd"))) {
                throw new StubServer.ApiError(StubServer.PWD_ERROR, "密码错误");
            }
            return login(server, account);
        });
        server.route("/dp1907/api/user/ResetPwd", call -> {
            JsonObject req = call.json(JsonObject.class);
            StubServer.Account account = existing(server.accounts.get(text(req, "Phone")));
            account.pwd = text(req, "Pwd");
            return null;
        });
        server.route("/dp1907/api/user/logout", call -> {
            call.user();
            server.tokens.remove(call.token());
            return null;
        });
        server.route("/dp1907/api/user/GetUserInfo", call -> {
            StubServer.Account account = existing(byId(server, call.query("userId")));
            JsonObject rsp = new JsonObject();
            rsp.addProperty("UserId", account.userId);
            rsp.addProperty("Name", account.name);
            rsp.addProperty("Phone", account.phone);
            return rsp;
        });
    }

    private static JsonObject login(StubServer server, StubServer.Account account) {
        JsonObject rsp = new JsonObject();
        rsp.addProperty("UserId", account.userId);
        rsp.addProperty("UType", account.uType);
        rsp.addProperty("AuthStatus", account.authStatus);
        rsp.addProperty("Phone", account.phone);
        rsp.addProperty("Name", account.name);
        rsp.addProperty("AccessToken", server.newToken(account));
        rsp.addProperty("RefreshToken", UUID.randomUUID().toString());
        return rsp;
    }

    /** the account of the user id, or null */
    static StubServer.Account byId(StubServer server, String userId) {
        for (StubServer.Account account : server.accounts.values()) {
            if (String.valueOf(account.userId).equals(userId)) {
                return account;
            }
        }
        return null;
    }

    /** the account; none answers USER_NOT_EXIST */
    private static StubServer.Account existing(StubServer.Account account) throws StubServer.ApiError {
        if (account == null) {
            throw new StubServer.ApiError(StubServer.USER_NOT_EXIST, "用户不存在");
        }
        return account;
    }

    static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
