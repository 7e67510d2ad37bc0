/*
 * Feeds push messages straight into JPushReceiver.onReceive and checks what the app does with each
 * PushType. Orders are first put into the stub server's order map, so the grab request made from
 * the dialog finds them there. The first test follows a driver through the new-order dialog, the
 * grab and the resting status that drops pushes. The second covers the urgent order, pass info and
 * hurry car pushes and the notification switch. The speech is checked through the log lines under
 * the SpeechSynthesizer tag.
 */
package com.torsato.zhaopin.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.Screens;
import com.torsato.zhaopin.TestMyApplication;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.mvp.model.impl.OrderModelImpl;
import com.torsato.zhaopin.server.StubServer;
import com.torsato.zhaopin.ui.MainActivity;
import com.torsato.zhaopin.ui.graporder.DispatchTaskActivity;
import com.torsato.zhaopin.ui.graporder.ExecuteActivity;
import com.torsato.zhaopin.ui.mine.SetActivity;
import com.torsato.zhaopin.widget.GrapOrderDialog;
import com.torsato.zhaopin.widget.TaskSelectDialog;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderPushTest {

    /**
     * The returned object is the one put into the server's map, so fields a test adds before
     * pushing are part of both the pushed JSON and the stored order.
     */
    private static JsonObject serverOrder(String num, int urgent) {
        JsonObject order = new JsonObject();
        order.addProperty("OrderNum", num);
        order.addProperty("OrderType", 1);
        order.addProperty("CarType", "7");
        order.addProperty("LoadTime", "2030-02-01 10:00");
        order.addProperty("PassPort", "福田");
        order.addProperty("LoadProvince", "广东省");
        order.addProperty("LoadCity", "深圳市");
        order.addProperty("LoadAddr", "福田区");
        order.addProperty("IsUrgentOrder", urgent);
        order.addProperty("UrgentCost", 300);
        TestMyApplication.server.orders.put(num, order);
        return order;
    }

    /**
     * EXTRA_EXTRA carries only the PushType, for example {"PushType":1301}, and EXTRA_MESSAGE the
     * body; the receiver runs on the calling thread with no broadcast sent.
     */
    public static void push(Application app, int type, String message) {
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, "{\"PushType\":" + type + "}");
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, message);
        new JPushReceiver().onReceive(app, intent);
    }

    /** The grab dialog shown last. */
    public static Dialog lastGrabDialog() {
        Dialog last = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // Each GrapOrderDialog in the shown list replaces the one kept, so the result is the
            // last one; other dialogs are passed over, and the result is null if none was shown.
            last = shown instanceof GrapOrderDialog ? shown : last;
        }
        return last;
    }

    private static String orderList(JsonObject order) {
        // Wraps one order as a one-element OrderList array, giving {"OrderList":[{...}]} from the
        // order's JSON.
        return "{\"OrderList\":[" + order + "]}";
    }

    private static String lastSpoken() {
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SpeechSynthesizer");
        // The latest message logged under that tag, or null when nothing was spoken.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void newOrderPushOpensTheGrabDialogAndGrabbingKeepsTheOrder() {
        Application app = RuntimeEnvironment.getApplication();
        // User type 2 is the account whose new-order push brings up the grab dialog here.
        StubServer.Account driver = TestMyApplication.login(app, "86:13900000301", 2);
        JsonObject order = serverOrder("P1301001", 0);
        order.addProperty("cbyTime", "2030-01-31 09:00:00");
        push(app, 1301, orderList(order));
        assertTrue(lastSpoken(), lastSpoken().endsWith("有新订单啦，开始抢单啦"));
        // The receiver started MainActivity from the application context; building it with that
        // intent shows the grab dialog.
        Intent started = Screens.started(app, MainActivity.class);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        Dialog dialog = lastGrabDialog();
        assertNotNull(dialog);
        assertEquals("P1301001", ((TextView) dialog.findViewById(R.id.order_no_dialog)).getText().toString());
        assertEquals("通关口岸：福田", ((TextView) dialog.findViewById(R.id.order_port_dialog)).getText().toString());
        // The dialog shows the cbyTime field added to the order as its create time.
        assertEquals("2030-01-31 09:00:00", ((TextView) dialog.findViewById(R.id.create_time_dialog)).getText().toString());
        dialog.findViewById(R.id.btn_grap_dialog).performClick();
        // The grab request runs in the background, so the main looper is run until the dialog
        // closes.
        TestMyApplication.waitUntil(() -> !dialog.isShowing());
        assertEquals(main.getString(R.string.grap_success), ShadowToast.getTextOfLatestToast());
        // The stub server recorded the driver's user id as the order's executor, and the app's
        // local store now holds the order.
        assertEquals(driver.userId, TestMyApplication.server.orders.get("P1301001").get("ExeHkSjId").getAsInt());
        assertNotNull(OrderModelImpl.getInstance().findOrderByOrderNo("P1301001"));
        Intent execute = Screens.started(main, ExecuteActivity.class);
        assertEquals("P1301001", execute.getStringExtra("task"));

        // resting, from the Mine tab: the status label follows and new-order pushes are dropped
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(2).select();
        // Runs the posted work so the tab switch takes effect before the status view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView status = main.findViewById(R.id.mine_task_state);
        assertEquals(main.getString(R.string.qiangdan), status.getText().toString());
        status.performClick();
        // The click on the status label opens the status chooser as the latest dialog.
        TaskSelectDialog select = (TaskSelectDialog) ShadowDialog.getLatestDialog();
        select.findViewById(R.id.xiuxi).performClick();
        assertEquals(main.getString(R.string.xiuxi), status.getText().toString());
        assertFalse(select.isShowing());
        push(app, 1301, orderList(serverOrder("P1301002", 0)));
        // While resting, the new-order push starts no screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        status.performClick();
        select = (TaskSelectDialog) ShadowDialog.getLatestDialog();
        select.findViewById(R.id.qiangdan).performClick();
        assertEquals(main.getString(R.string.qiangdan), status.getText().toString());
        push(app, 1301, orderList(serverOrder("P1301003", 0)));
        // After choosing grabbing again, the same kind of push starts a screen once more.
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void urgentPassInfoAndHurryCarPushes() {
        Application app = RuntimeEnvironment.getApplication();
        TestMyApplication.login(app, "86:13900000302", 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // urgent order with its customs info: spoken, and MainActivity gets the whole order
        JsonObject urgent = serverOrder("P1305001", 1);
        JsonObject bg = new JsonObject();
        bg.addProperty("OrderNum", "P1305001");
        bg.addProperty("Lldh", "LL9");
        urgent.add("BgInfo", bg);
        push(app, 1305, orderList(urgent));
        assertTrue(lastSpoken(), lastSpoken().endsWith("有紧急订单，开始抢单啦"));
        Intent started = Screens.started(app, MainActivity.class);
        // The extra is parcelled and read back, so the urgent cost of 300 set by serverOrder
        // survives the trip as an OrderInfo.
        assertEquals(300, ((OrderInfo) Screens.delivered(started).getSerializableExtra("task")).getUrgentCost());

        // pass info: a notification, none once switched off in the settings
        push(app, 1303, "{\"OrderNum\":\"P1303001\",\"MsgType\":1303}");
        // The pass info push posts a notification whose text names the order number.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("订单P1303001已经确报成功", shadowOf(notification).getContentText().toString());
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        ((Switch) settings.findViewById(R.id.notification)).setChecked(false);
        // Clearing the earlier notification makes a count of 0 mean that the push after the switch
        // posted nothing.
        notifications.cancelAll();
        push(app, 1303, "{\"OrderNum\":\"P1303002\",\"MsgType\":1303}");
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        // hurry car: a notification that opens the dispatch screen for the order
        push(app, 1304, "{\"OrderNum\":\"P1304001\",\"MsgType\":1304}");
        notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("订单P1304001催车了，请分配车辆和司机", shadowOf(notification).getContentText().toString());
        // The notification's pending intent opens the dispatch screen with the order number as the
        // task extra.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DispatchTaskActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("P1304001", open.getStringExtra("task"));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
