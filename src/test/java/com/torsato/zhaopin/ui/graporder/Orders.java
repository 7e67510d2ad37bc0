package com.torsato.zhaopin.ui.graporder;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.Screens;
import com.torsato.zhaopin.TestMyApplication;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.mvp.model.impl.OrderModelImpl;

import org.robolectric.RuntimeEnvironment;

/** Test support of the order screens. */
class Orders {

    /** Puts the order into the server's store and caches it locally, as a grabbed or dispatched order is. */
    static void hold(JsonObject order) {
        TestMyApplication.server.orders.put(order.get("OrderNum").getAsString(), order);
        OrderModelImpl.getInstance().save(new Gson().fromJson(order, OrderInfo.class));
    }

    /** Opens the order screen for the order, named by its "task" extra. */
    static <T extends Activity> T open(Class<T> cls, String orderNum) {
        return Screens.open(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("task", orderNum));
    }

    /** Waits until the execution shows the step fragment of the class, with its view. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T waitFor(ExecuteActivity activity, Class<T> cls) {
        TestMyApplication.waitUntil(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_execute_task);
            return cls.isInstance(f) && f.getView() != null;
        });
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_execute_task);
    }
}
