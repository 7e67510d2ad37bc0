package com.torsato.zhaopin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in backend (see StubServer): recruitment ads and used trucks. Posts are stored
 * per user and listed newest first (a bump makes a post the newest again) with paging by
 * StartIndex (0-based offset) and Count. Owners bump (type 0) or cancel (type 1, isCancel 1) their
 * posts; the public lists leave cancelled posts out. Used-truck photos are stored and served as
 * url1 to url4 in upload order.
 */
class PlacardApi {
    /** posts newest first, as the RecruitInfo / UsedCarInfo JSON the app reads */
    static final List<JsonObject> recruits = new ArrayList<>();
    static final List<JsonObject> usedCars = new ArrayList<>();
    private static int nextId = 1;

    static void register(final StubServer server) {
        server.route("/dp1907/api/recruit/GetRecruitList", call -> page(recruits, call, null));
        server.route("/dp1907/api/recruit/GetMyRecruit", call -> {
            call.user();
            return page(recruits, call, "UserId");
        });
        server.route("/dp1907/api/recruit/SubRecruit", call -> {
            StubServer.Account user = call.user();
            JsonObject req = call.json(JsonObject.class);
            JsonObject post = new JsonObject();
            post.addProperty("id", newId("r"));
            for (String key : new String[]{"RecruitType", "WorkTime", "PayRange", "JobType"}) {
                post.addProperty(key, req.has(key) ? req.get(key).getAsInt() : 0);
            }
            for (String key : new String[]{"WorkAddress", "WorkDetail", "JobRequirements", "JobTreatment"}) {
                post.addProperty(key, AccountApi.text(req, key));
            }
            post.addProperty("isCancel", 0);
            post.addProperty("UserId", user.userId);
            post.addProperty("updateTime", StubServer.now());
            synchronized (recruits) {
                recruits.add(0, post);
            }
            return StubServer.reply("OrderList", new JsonArray());
        });
        server.route("/dp1907/api/recruit/UpOrCancel", call -> upOrCancel(recruits, call, "UserId"));

        server.route("/dp1907/api/usedcar/GetList", call -> page(usedCars, call, null));
        server.route("/dp1907/api/usedcar/GetMy", call -> {
            call.user();
            return page(usedCars, call, "userId");
        });
        server.route("/dp1907/api/usedcar/Sub", call -> {
            StubServer.Account user = call.user();
            JsonObject req = call.json(JsonObject.class);
            JsonObject car = new JsonObject();
            car.addProperty("id", newId("c"));
            car.addProperty("userId", user.userId);
            car.addProperty("isCancel", 0);
            car.addProperty("readTimes", 0);
            for (String key : new String[]{"carVendor", "carMileage", "carCardHead", "carPrice", "carAge", "carDescribe"}) {
                car.addProperty(key, AccountApi.text(req, key));
            }
            car.addProperty("carTonnage", req.has("carTonnage") ? req.get("carTonnage").getAsInt() : 0);
            car.addProperty("createTime", StubServer.now());
            car.addProperty("updateTime", StubServer.now());
            synchronized (usedCars) {
                usedCars.add(0, car);
            }
            return StubServer.reply("usedCarInfo", car);
        });
        server.route("/dp1907/api/usedcar/UploadImg", call -> {
            JsonObject car = own(usedCars, call, "userId");
            synchronized (usedCars) {
                for (int i = 1; i <= 4; i++) {
                    if (!car.has("url" + i)) {
                        car.addProperty("url" + i, call.saveImage());
                        return null;
                    }
                }
            }
            throw new StubServer.ApiError(AuthApi.SERVICE_ERROR, "最多四张照片");
        });
        server.route("/dp1907/api/usedcar/UpOrCancel", call -> upOrCancel(usedCars, call, "userId"));
    }

    /** one page of the posts (of the query's userId when userKey is given, else the ones not cancelled) */
    private static JsonObject page(List<JsonObject> posts, StubServer.Call call, String userKey) {
        JsonObject req = call.json(JsonObject.class);
        int start = req != null && req.has("StartIndex") ? req.get("StartIndex").getAsInt() : 0;
        int count = req != null && req.has("Count") ? req.get("Count").getAsInt() : 20;
        JsonArray list = new JsonArray();
        int index = 0;
        synchronized (posts) {
            for (JsonObject post : posts) {
                boolean shown = userKey == null ? post.get("isCancel").getAsInt() == 0
                        : post.get(userKey).getAsString().equals(call.query("userId"));
                if (shown && index++ >= start && list.size() < count) {
                    list.add(post.deepCopy());
                }
            }
        }
        return StubServer.reply(posts == recruits ? "RecruitList" : "usedCarInfoList", list);
    }

    /** type 0 bumps the post to the top (and lists it again), type 1 cancels it */
    private static Object upOrCancel(List<JsonObject> posts, StubServer.Call call, String userKey)
            throws StubServer.ApiError {
        JsonObject post = own(posts, call, userKey);
        synchronized (posts) {
            if ("0".equals(call.query("type"))) {
                post.addProperty("isCancel", 0);
                post.addProperty("updateTime", StubServer.now());
                posts.remove(post);
                posts.add(0, post);
            } else {
                post.addProperty("isCancel", 1);
            }
        }
        return null;
    }

    /** the post of the query's id, which must belong to the caller */
    private static JsonObject own(List<JsonObject> posts, StubServer.Call call, String userKey)
            throws StubServer.ApiError {
        StubServer.Account user = call.user();
        synchronized (posts) {
            for (JsonObject post : posts) {
                if (post.get("id").getAsString().equals(call.query("id"))) {
                    if (post.get(userKey).getAsInt() != user.userId) {
                        throw new StubServer.ApiError(AuthApi.SERVICE_ERROR, "不是您发布的信息");
                    }
                    return post;
                }
            }
        }
        throw new StubServer.ApiError(AuthApi.SERVICE_ERROR, "信息不存在");
    }

    private static synchronized String newId(String prefix) {
        return prefix + nextId++;
    }
}
