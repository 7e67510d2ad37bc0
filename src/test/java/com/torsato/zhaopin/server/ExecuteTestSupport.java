package com.torsato.zhaopin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Test-side access to the stub server for the order execution tests.
 */
public final class ExecuteTestSupport {
    private static final String GET_ORDER_INFO = "/dp1907/api/order/GetOrderInfo";

    private ExecuteTestSupport() {
    }

    /**
     * ExecuteActivity reads the order through GetOrderInfo, which belongs to OrderApi (issue 8).
     * While OrderApi has no such route, the tests answer it here from the orders store.
     */
    public static void ensureGetOrderInfo(final StubServer server) {
        synchronized (server.routes) {
            if (!server.routes.containsKey(GET_ORDER_INFO)) {
                server.route(GET_ORDER_INFO, call -> {
                    call.user();
                    JsonObject order = server.orders.get(call.query("orderNum"));
                    if (order == null) {
                        throw new StubServer.ApiError(ExecuteApi.ORDER_NOT_EXIST, "订单不存在");
                    }
                    JsonArray list = new JsonArray();
                    synchronized (order) {
                        list.add(order.deepCopy());
                    }
                    JsonObject reply = new JsonObject();
                    reply.add("OrderList", list);
                    return reply;
                });
            }
        }
    }

    /** Runs the action while the server has no route for the path (it answers HTTP 404). */
    public static void withoutRoute(StubServer server, String path, Runnable action) {
        StubServer.Route route = server.routes.remove(path);
        try {
            action.run();
        } finally {
            server.routes.put(path, route);
        }
    }
}
