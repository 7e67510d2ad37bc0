package com.torsato.zhaopin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the stand-in backend (see StubServer): truck orders. OrderCar books an order for the
 * caller with a new OrderNum and the starting states, AllCbyCarOrder lists the caller's bookings,
 * GrabOrder gives a free order to the driver who grabs it, AllotSj sets its truck and drivers,
 * and GetOrderInfo reads one back. Orders live in StubServer.orders (ExecuteApi updates them too).
 */
class OrderApi {
    static final int NO_ORDER = 1101;
    static final int GRABBED = 1102;

    private static final String[] BOOK_TEXTS = {"LoadTime", "PassPort", "CargoType", "LoadProvince", "LoadCity",
            "LoadAddr", "UnloadProvince", "UnloadCity", "UnloadAddr"};
    /** the region names as regionNames() read them on the first booking; null before it */
    private static volatile Map<String, String> loadedRegions;

    static void register(final StubServer server) {
        /* who booked each order, by OrderNum */
        final Map<String, Integer> bookers = new ConcurrentHashMap<>();
        final AtomicInteger seq = new AtomicInteger();

        server.route("/dp1907/api/order/OrderCar", call -> {
            StubServer.Account user = call.user();
            JsonObject req = call.json(JsonObject.class);
            JsonObject order = new JsonObject();
            String num = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                    + String.format("%04d", seq.incrementAndGet());
            order.addProperty("OrderNum", num);
            order.addProperty("OrderType", number(req, "OrderType"));
            order.addProperty("CarType", AccountApi.text(req, "CarType"));
            order.addProperty("CdType", number(req, "CdType"));
            Map<String, String> regions = regionNames();
            for (String key : BOOK_TEXTS) {
                String value = AccountApi.text(req, key);
                if (value.isEmpty()) {
                    throw new StubServer.ApiError(AuthApi.NO_BASE_INFO, "订单信息不完整");
                }
                // the address picker's region ids are kept as their names, which the order's readers print
                order.addProperty(key, regions.getOrDefault(value, value));
            }
            order.addProperty("CheckState", 0);
            order.addProperty("OrderState", 0);
            order.addProperty("ExeState", 0);
            order.addProperty("IsUrgentOrder", 0);
            order.addProperty("cbyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            server.orders.put(num, order);
            bookers.put(num, user.userId);
            return orderList(order);
        });
        server.route("/dp1907/api/order/AllCbyCarOrder", call -> {
            StubServer.Account user = call.user();
            JsonObject rsp = orderList();
            synchronized (server.orders) {
                for (JsonObject order : server.orders.values()) {
                    if (user.is(bookers.get(AccountApi.text(order, "OrderNum")))) {
                        rsp.getAsJsonArray("OrderList").add(order.deepCopy());
                    }
                }
            }
            return rsp;
        });
        server.route("/dp1907/api/order/GetOrderInfo", call -> {
            call.user();
            return orderList(find(server, call.query("orderNum")));
        });
        server.route("/dp1907/api/order/GrabOrder", call -> {
            StubServer.Account user = call.user();
            JsonObject order = find(server, call.query("orderNum"));
            synchronized (order) {
                boolean urgent = number(order, "IsUrgentOrder") == 1;
                // a regular grab is the grabbing driver's leg: mainland (uType 3) or HK
                String id = urgent ? "QbSjId" : user.uType == 3 ? "ExeDlSjId" : "ExeHkSjId";
                int taker = number(order, id);
                if (taker != 0 && taker != user.userId) {
                    throw new StubServer.ApiError(GRABBED, "订单已被抢");
                }
                order.addProperty(id, user.userId);
                order.addProperty(id.replace("Id", "Name"), user.name);
            }
            return null;
        });
        server.route("/dp1907/api/order/AllotSj", call -> {
            call.user();
            JsonObject req = call.json(JsonObject.class);
            JsonObject order = find(server, AccountApi.text(req, "OrderNum"));
            synchronized (order) {
                for (String key : new String[]{"ExeFirstSjId", "ExeDlSjId", "ExeHkSjId", "QbSjId"}) {
                    order.addProperty(key, number(req, key));
                }
                for (String key : new String[]{"ExeDlSjName", "ExeHkSjName", "ExeCarNum", "QbSjName"}) {
                    order.addProperty(key, AccountApi.text(req, key));
                }
                return orderList(order);
            }
        });
    }

    /**
     * the names of the region ids, by id, of the table the app's address picker reads: the app's
     * asset, read from the project folder that the tests and the start command run in
     */
    private static Map<String, String> regionNames() {
        Map<String, String> names = loadedRegions;
        if (names != null) {
            return names;
        }
        names = new HashMap<>();
        try (Reader in = Files.newBufferedReader(Paths.get("src/main/assets/address.json"), StandardCharsets.UTF_8)) {
            addRegions(JsonParser.parseReader(in).getAsJsonArray(), names);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        loadedRegions = names;
        return names;
    }

    private static void addRegions(JsonArray regions, Map<String, String> names) {
        for (JsonElement element : regions) {
            JsonObject region = element.getAsJsonObject();
            names.put(AccountApi.text(region, "id"), AccountApi.text(region, "name"));
            if (region.has("children")) {
                addRegions(region.getAsJsonArray("children"), names);
            }
        }
    }

    static JsonObject find(StubServer server, String orderNum) throws StubServer.ApiError {
        JsonObject order = orderNum == null ? null : server.orders.get(orderNum);
        if (order == null) {
            throw new StubServer.ApiError(NO_ORDER, "订单不存在");
        }
        return order;
    }

    /** a RspCOrderListDTO body holding copies of the orders */
    static JsonObject orderList(JsonObject... orders) {
        JsonArray list = new JsonArray();
        for (JsonObject order : orders) {
            list.add(order.deepCopy());
        }
        return StubServer.reply("OrderList", list);
    }

    static int number(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }
}
