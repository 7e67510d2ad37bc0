package com.torsato.zhaopin.ui.graporder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torsato.zhaopin.TestMyApplication;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.mvp.model.impl.OrderModelImpl;

/** Test support of the order screens. */
class Orders {

    /** Puts the order into the server's store and caches it locally, as a grabbed or dispatched order is. */
    static void hold(JsonObject order) {
        TestMyApplication.server.orders.put(order.get("OrderNum").getAsString(), order);
        OrderModelImpl.getInstance().save(new Gson().fromJson(order, OrderInfo.class));
    }
}
