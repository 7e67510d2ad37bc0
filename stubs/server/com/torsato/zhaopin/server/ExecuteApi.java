package com.torsato.zhaopin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Part of the stand-in backend (see StubServer): order execution step by step and its costs.
 * Every step is kept in the order's OrderInfo JSON in StubServer.orders: ExeState, the counts,
 * the weight, the six-part form number and the costs (Charges, one ChargeInfo per order); at the
 * port step it declares the order (BgInfo), which GetBgInfo answers. The
 * order photos go to "Photos" ([{Type, Url}]) and the mainland check reports to "DlCheckCar"
 * (their count); the app reads neither.
 */
class ExecuteApi {
    static final String API = "/dp1907/api/";
    /** the customs declaration of the order is not ready yet */
    static final int NO_BG_INFO = 1102;
    /** ExeOrder's ExeState from the app's requestChangeDriver, which leaves it unset: the first driver hands the order over */
    static final int STATE_CHANGE_DRIVER = 0;
    /** the state the second driver starts from after a hand-over */
    static final int STATE_HANDED_OVER = 179;
    static final int STATE_FINISHED = 99;
    /** the order is at the port: the declaration side then declares it */
    static final int STATE_AT_PORT = 5;

    static void register(final StubServer server) {
        server.route(API + "order/ExeOrder", call -> {
            call.user();
            JsonObject body = call.json(JsonObject.class);
            JsonObject order = OrderApi.find(server, body.has("OrderNum") ? body.get("OrderNum").getAsString() : null);
            synchronized (order) {
                if (body.has("Charges")) {
                    // the costs step (ReqChargeDTO) carries no ExeState; it lists the HK charge first and
                    // the mainland one last, so each side's fields come from the entry that carries it
                    JsonArray charges = body.getAsJsonArray("Charges");
                    for (int i = 0; i < charges.size(); i++) {
                        JsonObject charge = charge(order);
                        for (Map.Entry<String, JsonElement> field : charges.get(i).getAsJsonObject().entrySet()) {
                            if (i == 0 && field.getKey().startsWith("Hk") || i == charges.size() - 1 && field.getKey().startsWith("Dl")) {
                                charge.add(field.getKey(), field.getValue());
                            }
                        }
                    }
                } else {
                    int state = body.has("ExeState") ? body.get("ExeState").getAsInt() : STATE_CHANGE_DRIVER;
                    if (state == STATE_CHANGE_DRIVER) {
                        state = STATE_HANDED_OVER;
                    }
                    order.addProperty("ExeState", state);
                    for (String key : new String[]{"JCount", "BCount", "Weight", "Lldh"}) {
                        if (body.has(key)) {
                            order.add(key, body.get(key));
                        }
                    }
                    if (state == STATE_FINISHED) {
                        order.addProperty("OrderState", 1);
                    }
                    if (state == STATE_AT_PORT) {
                        order.add("BgInfo", declaration(order));
                    }
                }
                return OrderApi.orderList(order);
            }
        });
        // type 1 goods check, 2 weigh ticket, 3 HK inspection paper or six-part form
        server.route(API + "order/UploadImg", call -> {
            call.user();
            JsonObject order = OrderApi.find(server, call.query("orderNum"));
            JsonObject photo = new JsonObject();
            photo.addProperty("Type", Integer.parseInt(call.query("type")));
            photo.addProperty("Url", call.saveImage());
            synchronized (order) {
                if (!order.has("Photos")) {
                    order.add("Photos", new JsonArray());
                }
                order.getAsJsonArray("Photos").add(photo);
            }
            return null;
        });
        server.route(API + "order/GetBgInfo", call -> {
            call.user();
            JsonObject order = OrderApi.find(server, call.query("orderNum"));
            synchronized (order) {
                if (!order.has("BgInfo") || !order.get("BgInfo").isJsonObject()) {
                    throw new StubServer.ApiError(NO_BG_INFO, "报关信息尚未完成，请稍后刷新");
                }
                return StubServer.reply("BgInfo", order.get("BgInfo").deepCopy());
            }
        });
        server.route(API + "order/ReportDlCheckCar", call -> {
            call.user();
            JsonObject order = OrderApi.find(server, call.query("orderNum"));
            synchronized (order) {
                order.addProperty("DlCheckCar", order.has("DlCheckCar") ? order.get("DlCheckCar").getAsInt() + 1 : 1);
            }
            return null;
        });
        server.route(API + "order/UpdateDlCost", call -> updateCost(server, call, "dl"));
        server.route(API + "order/UpdateHkCost", call -> updateCost(server, call, "hk"));
        server.route(API + "user/GetCarInfo", call -> {
            call.user();
            String carNum = call.query("carNum");
            JsonArray cars = new JsonArray();
            synchronized (server.cars) {
                for (JsonObject car : server.cars.values()) {
                    if (carNum != null && (carNum.equals(str(car, "DlNO")) || carNum.equals(str(car, "HkNO")))) {
                        cars.add(tonCar(car));
                    }
                }
            }
            return StubServer.reply("Cars", cars);
        });
    }

    /** UpdateDlCost / UpdateHkCost: the lower-case keys (dldj, hkgh...) become the ChargeInfo's (DlDj, HkGh...) */
    private static Object updateCost(StubServer server, StubServer.Call call, String prefix) throws StubServer.ApiError {
        call.user();
        JsonObject body = call.json(JsonObject.class);
        JsonObject order = OrderApi.find(server, body.has("orderNum") ? body.get("orderNum").getAsString() : null);
        synchronized (order) {
            JsonObject charge = charge(order);
            for (Map.Entry<String, JsonElement> field : body.entrySet()) {
                String key = field.getKey();
                if (key.length() > 2 && key.startsWith(prefix)) {
                    charge.add(Character.toUpperCase(key.charAt(0)) + key.substring(1, 2)
                            + Character.toUpperCase(key.charAt(2)) + key.substring(3), field.getValue());
                }
            }
        }
        return new JsonObject();
    }

    /** the customs declaration (BgInfo) of the order: its number, its type, and the weight and counts the driver reported */
    private static JsonObject declaration(JsonObject order) {
        JsonObject bg = new JsonObject();
        bg.add("OrderNum", order.get("OrderNum"));
        bg.addProperty("BgType", OrderApi.number(order, "OrderType"));
        String[][] reported = {{"Weight", "Bgzl"}, {"JCount", "Bgjs"}, {"BCount", "Bgbs"}, {"Lldh", "Lldh"}};
        for (String[] key : reported) {
            if (order.has(key[0])) {
                bg.addProperty(key[1], order.get(key[0]).getAsString());
            }
        }
        return bg;
    }

    /** the order's ChargeInfo, made when the order has none */
    private static JsonObject charge(JsonObject order) {
        if (!order.has("Charges") || !order.get("Charges").isJsonArray()) {
            order.add("Charges", new JsonArray());
        }
        JsonArray charges = order.getAsJsonArray("Charges");
        if (charges.size() == 0) {
            JsonObject charge = new JsonObject();
            charge.addProperty("OrderNum", order.get("OrderNum").getAsString());
            charges.add(charge);
        }
        return charges.get(0).getAsJsonObject();
    }

    /** the TonCarInfo of a VehicleInfo: the same keys, with Tonnage as a whole number */
    private static JsonObject tonCar(JsonObject car) {
        JsonObject ton = new JsonObject();
        for (String key : new String[]{"CarType", "HkNO", "DlNO", "CIQID", "ICNO", "JGNO", "FBDLNO", "BrandHead", "CarSize"}) {
            if (car.has(key)) {
                ton.add(key, car.get(key));
            }
        }
        String tonnage = str(car, "Tonnage");
        String digits = tonnage == null ? "" : tonnage.replaceAll("^\\D*(\\d*).*$", "$1");
        ton.addProperty("Tonnage", digits.isEmpty() ? 0 : Integer.parseInt(digits));
        return ton;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
