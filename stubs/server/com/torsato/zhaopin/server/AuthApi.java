package com.torsato.zhaopin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the stand-in backend (see StubServer): authentication, drivers and vehicles. An account
 * authenticates itself (dispatcher or employed loader) or, as a dispatcher, its drivers, whose
 * accounts it creates (or takes over when the number is registered) and who then belong to it.
 * Each submission stores the base info, puts the account under review (AuthStatus 1) and takes the
 * photos one by one. Vehicles are kept in the server's shared `cars` store by Gid, each under the
 * dispatcher that authenticated it.
 */
class AuthApi {
    /** AuthInfo.AuthStatus: under review */
    static final int AUTH_STATUS_ING = 1;
    static final int NO_BASE_INFO = 1001;
    static final int AUTH_FAILURE = 1008;
    static final int AUTH_NOT_EXIST = 1009;
    static final int SERVICE_ERROR = -1;

    /** what a person submitted for authentication */
    static class Auth {
        JsonObject base;
        final List<JsonObject> photos = new ArrayList<>();
    }

    static void register(final StubServer server) {
        // by the userId of the authenticated account
        final Map<Integer, Auth> auths = new ConcurrentHashMap<>();
        // driver userId -> the userId of the dispatcher that authenticated the driver
        final Map<Integer, Integer> dispatcherOf = new ConcurrentHashMap<>();
        // Gid -> the userId of the dispatcher that authenticated the vehicle
        final Map<String, Integer> carOwner = new ConcurrentHashMap<>();
        final AtomicInteger nextGid = new AtomicInteger(1);

        // the caller's own authentication: dispatcher (DDY) or employed loader (DT)
        for (String path : new String[]{"UploadDDYAuthInfo", "UploadDTAuthInfo"}) {
            server.route("/dp1907/api/user/" + path, call -> {
                StubServer.Account user = call.user();
                submit(auths, user, baseInfo(call));
                return uploadReply(user);
            });
        }
        // a dispatcher authenticates a HK (UType 2) or mainland (UType 3) driver
        server.route("/dp1907/api/user/UploadHKSJAuthInfo", call -> driverAuth(server, call, 2, auths, dispatcherOf));
        server.route("/dp1907/api/user/UploadDLSJAuthInfo", call -> driverAuth(server, call, 3, auths, dispatcherOf));

        server.route("/dp1907/api/user/UploadAuthImg", call -> {
            StubServer.Account user = call.user();
            StubServer.Account person = AccountApi.byId(server, call.query("userId"));
            if (person == null || (person != user && !user.is(dispatcherOf.get(person.userId)))) {
                throw new StubServer.ApiError(AUTH_FAILURE, "无权上传该用户的照片");
            }
            Auth auth = auths.get(person.userId);
            if (auth == null || call.body.length == 0) {
                throw new StubServer.ApiError(NO_BASE_INFO, "请先提交认证信息");
            }
            JsonObject photo = new JsonObject();
            photo.addProperty("Type", Integer.parseInt(call.query("type")));
            photo.addProperty("IsFront", Integer.parseInt(call.query("isFront")));
            photo.addProperty("Url", call.saveImage());
            synchronized (auth.photos) {
                auth.photos.removeIf(p -> p.get("Type").equals(photo.get("Type")) && p.get("IsFront").equals(photo.get("IsFront")));
                auth.photos.add(photo);
            }
            return null;
        });

        server.route("/dp1907/api/user/GetUserAuthInfo", call -> {
            StubServer.Account user = call.user();
            return authInfo(user, auths.get(user.userId));
        });

        // vehicles: the container truck (ZB, CarType 1) and the tonnage truck (DW, CarType 2)
        server.route("/dp1907/api/user/UploadZBCarAuth", call -> carAuth(server, call, 1, carOwner, nextGid));
        server.route("/dp1907/api/user/UploadDWCarAuth", call -> carAuth(server, call, 2, carOwner, nextGid));

        server.route("/dp1907/api/user/UploadCarImg", call -> {
            StubServer.Account user = call.user();
            String gid = call.query("gid");
            JsonObject car = server.cars.get(gid);
            if (car == null || !user.is(carOwner.get(gid))) {
                throw new StubServer.ApiError(AUTH_FAILURE, "车辆不存在");
            }
            if (call.body.length == 0) {
                throw new StubServer.ApiError(NO_BASE_INFO, "请上传行驶证");
            }
            car.addProperty("TravelLicenseUrl", call.saveImage());
            return null;
        });

        // the dispatcher's drivers
        server.route("/dp1907/api/user/GetAllDDYSjInfo", call -> {
            StubServer.Account user = call.user();
            JsonArray sjs = new JsonArray();
            List<StubServer.Account> accounts = new ArrayList<>(server.accounts.values());
            accounts.sort((a, b) -> Integer.compare(a.userId, b.userId));
            for (StubServer.Account driver : accounts) {
                if (user.is(dispatcherOf.get(driver.userId))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("UserId", driver.userId);
                    item.addProperty("Name", driver.name);
                    item.addProperty("UType", driver.uType);
                    item.addProperty("LastLoginTime", driver.lastLoginTime);
                    item.addProperty("LoginState", server.tokens.containsValue(driver) ? 1 : -1);
                    sjs.add(item);
                }
            }
            return StubServer.reply("Sjs", sjs);
        });
        server.route("/dp1907/api/user/GetSjAuthInfo", call -> {
            StubServer.Account driver = driverOf(server, call, dispatcherOf);
            return authInfo(driver, auths.get(driver.userId));
        });
        server.route("/dp1907/api/user/DelSj", call -> {
            StubServer.Account driver = driverOf(server, call, dispatcherOf);
            dispatcherOf.remove(driver.userId);
            auths.remove(driver.userId);
            driver.authStatus = 0;
            return null;
        });

        // the dispatcher's vehicles
        server.route("/dp1907/api/user/GetAllCarMgrInfo", call -> {
            StubServer.Account user = call.user();
            JsonArray cars = new JsonArray();
            synchronized (server.cars) {
                for (Map.Entry<String, JsonObject> car : server.cars.entrySet()) {
                    if (user.is(carOwner.get(car.getKey()))) {
                        cars.add(car.getValue());
                    }
                }
            }
            return StubServer.reply("Cars", cars);
        });
        server.route("/dp1907/api/user/DelDDYCar", call -> {
            StubServer.Account user = call.user();
            String gid = AccountApi.text(call.json(JsonObject.class), "Gid");
            if (!user.is(carOwner.get(gid))) {
                throw new StubServer.ApiError(SERVICE_ERROR, "车辆不存在");
            }
            carOwner.remove(gid);
            server.cars.remove(gid);
            return null;
        });
    }

    /** the submitted BaseAuthInfo without the app's local keys; Name and Phone are required */
    private static JsonObject baseInfo(StubServer.Call call) throws StubServer.ApiError {
        JsonObject base = call.json(JsonObject.class);
        if (base == null || AccountApi.text(base, "Name").isEmpty() || AccountApi.text(base, "Phone").isEmpty()) {
            throw new StubServer.ApiError(NO_BASE_INFO, "请填写认证信息");
        }
        base.remove("id");
        base.remove("userId");
        base.remove("userName");
        return base;
    }

    private static void submit(Map<Integer, Auth> auths, StubServer.Account person, JsonObject base) {
        Auth auth = auths.computeIfAbsent(person.userId, id -> new Auth());
        auth.base = base;
        person.authStatus = AUTH_STATUS_ING;
    }

    private static JsonObject uploadReply(StubServer.Account person) {
        JsonObject rsp = new JsonObject();
        rsp.addProperty("SJUserId", String.valueOf(person.userId));
        return rsp;
    }

    private static Object driverAuth(StubServer server, StubServer.Call call, int uType,
                                     Map<Integer, Auth> auths, Map<Integer, Integer> dispatcherOf) throws StubServer.ApiError {
        StubServer.Account user = call.user();
        JsonObject base = baseInfo(call);
        String phone = AccountApi.text(base, "Phone");
        StubServer.Account driver = server.accounts.get(phone);
        if (driver == null) {
            // the driver has no password yet; logging in needs a reset first
            driver = server.newAccount(phone, "", AccountApi.text(base, "Name"), uType);
        } else {
            Integer owner = dispatcherOf.get(driver.userId);
            if (driver == user || (owner != null && owner != user.userId)) {
                throw new StubServer.ApiError(StubServer.USER_EXIST, "该号码已被其他用户认证");
            }
            driver.name = AccountApi.text(base, "Name");
            driver.uType = uType;
        }
        dispatcherOf.put(driver.userId, user.userId);
        submit(auths, driver, base);
        return uploadReply(driver);
    }

    /** the AuthInfo the app reads; the phone goes back as the number the app sends without its country code */
    private static JsonObject authInfo(StubServer.Account person, Auth auth) {
        JsonObject rsp = new JsonObject();
        rsp.addProperty("userId", person.userId);
        rsp.addProperty("UType", person.uType);
        rsp.addProperty("AuthStatus", person.authStatus);
        JsonArray photos = new JsonArray();
        if (auth != null) {
            JsonObject base = auth.base.deepCopy();
            String phone = AccountApi.text(base, "Phone");
            base.addProperty("Phone", phone.substring(phone.indexOf(':') + 1));
            rsp.add("BaseInfo", base);
            synchronized (auth.photos) {
                for (JsonObject photo : auth.photos) {
                    photos.add(photo.deepCopy());
                }
            }
        } else {
            // not authenticated yet: the account's own name
            rsp.add("BaseInfo", StubServer.reply("Name", new JsonPrimitive(person.name)));
        }
        rsp.add("AuthPhotos", photos);
        return rsp;
    }

    /** the driver the query's userId names, who must belong to the calling dispatcher */
    private static StubServer.Account driverOf(StubServer server, StubServer.Call call,
                                               Map<Integer, Integer> dispatcherOf) throws StubServer.ApiError {
        StubServer.Account user = call.user();
        StubServer.Account driver = AccountApi.byId(server, call.query("userId"));
        if (driver == null || !user.is(dispatcherOf.get(driver.userId))) {
            throw new StubServer.ApiError(AUTH_NOT_EXIST, "司机不存在");
        }
        return driver;
    }

    /** stores a new vehicle, or updates one of the caller's when the Gid names it */
    private static Object carAuth(StubServer server, StubServer.Call call, int carType,
                                  Map<String, Integer> carOwner, AtomicInteger nextGid) throws StubServer.ApiError {
        StubServer.Account user = call.user();
        JsonObject car = call.json(JsonObject.class);
        if (car == null) {
            throw new StubServer.ApiError(NO_BASE_INFO, "请填写车辆信息");
        }
        car.remove("id");
        car.remove("userName");
        String gid = AccountApi.text(car, "Gid");
        JsonObject old = user.is(carOwner.get(gid)) ? server.cars.get(gid) : null;
        if (old == null) {
            gid = "CAR" + nextGid.getAndIncrement();
        }
        car.addProperty("Gid", gid);
        car.addProperty("CarType", carType);
        // the licence photo comes through UploadCarImg; a local path of the app's is no address here
        String license = AccountApi.text(car, "TravelLicenseUrl");
        if (!license.startsWith("http")) {
            JsonElement kept = old == null ? null : old.get("TravelLicenseUrl");
            car.addProperty("TravelLicenseUrl", kept == null ? "" : kept.getAsString());
        }
        carOwner.put(gid, user.userId);
        server.cars.put(gid, car);
        return StubServer.reply("Car", car.deepCopy());
    }
}
