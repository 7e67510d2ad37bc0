/*
 * Drives DispatchTaskActivity under Robolectric against the test application's server. Each test
 * logs in, holds an order through order(), and opens the dispatch screen for that order number. It
 * then answers the picker screens through pick(), taps Done, and reads back what the server stored
 * under the same number. The tests check which driver picks are refused with a toast, and that
 * fields not picked again are sent from the order's own values. They also check that a reply
 * without a body leaves the screen open, that the answer to a destroyed screen shows nothing, and
 * that an order at ExeState 1 locks its truck and two of its driver fields.
 */
package com.torsato.zhaopin.ui.graporder;

import static com.torsato.zhaopin.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.Screens;
import com.torsato.zhaopin.ServerCalls;
import com.torsato.zhaopin.TestMyApplication;
import com.torsato.zhaopin.db.entity.DriverItem;
import com.torsato.zhaopin.db.entity.VehicleInfo;
import com.torsato.zhaopin.server.ExecuteTestSupport;
import com.torsato.zhaopin.ui.mine.DriverManageActivity;
import com.torsato.zhaopin.ui.mine.VehicleManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {

    /** an import order the dispatcher holds on the server and locally, with its drivers so far */
    private static void order(String num, int exeState) {
        // Only the number and ExeState vary. The other fields are fixed, so a test can check the
        // values it did not pick against them: mainland driver 7, HK driver 8, QbSj driver 9 and
        // truck HK0001.
        JsonObject order = new JsonObject();
        order.addProperty("OrderNum", num);
        order.addProperty("OrderType", 1);
        order.addProperty("ExeState", exeState);
        order.addProperty("LoadTime", "2030-03-01 09:00");
        order.addProperty("ExeDlSjId", 7);
        order.addProperty("ExeDlSjName", "老陈");
        order.addProperty("ExeHkSjId", 8);
        order.addProperty("ExeHkSjName", "阿强");
        order.addProperty("QbSjId", 9);
        order.addProperty("QbSjName", "阿标");
        order.addProperty("ExeCarNum", "HK0001");
        // Each test uses its own order number, and it later reads the server's copy back from
        // TestMyApplication.server.orders under that number.
        Orders.hold(order);
    }

    /** taps a pick field and answers the picker screen it opens with its result extra */
    private static void pick(Activity activity, int field, Class<?> picker, String key, java.io.Serializable picked) {
        // The returned Intent is the request that receiveResult must answer. The picked item comes
        // back as a Serializable extra under key: "Drivers" for a driver, "Truck" for a truck.
        Intent started = Screens.click(activity, field, picker);
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra(key, picked));
        // Idling the main looper runs the screen's handling of the result, so the caller's
        // assertions on views and toasts see it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets only id, name and user type. In these tests the user type decides acceptance: type 3 is
     * refused as the HK driver of an import order, while type 2 is accepted there and type 3 is
     * accepted as the mainland driver.
     */
    private static DriverItem driver(int id, String name, int uType) {
        DriverItem driver = new DriverItem();
        driver.setUserId(id);
        driver.setName(name);
        driver.setUType(uType);
        return driver;
    }

    @Test
    public void dispatchSendsThePickedTruckAndDriversAndTheOrdersOwnForTheRest() {
        // Logs in as a type-1 user. The order starts at ExeState 0, so its truck and driver fields
        // all accept picks.
        TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13900000401", 1);
        order("D0001", 0);
        Activity activity = Orders.open(DispatchTaskActivity.class, "D0001");
        assertEquals("D0001", text(activity, R.id.work_name));
        // The HK driver field opens already filled from the order's ExeHkSjName.
        assertEquals("阿强", text(activity, R.id.dispatch_hk_driver));

        // an import order refuses a mainland driver as its HK driver, and then refuses to dispatch
        pick(activity, R.id.dispatch_hk_driver_contaner, DriverManageActivity.class, "Drivers", driver(30, "大陆王", 3));
        // The type-3 pick is refused at once with this toast. Done then refuses too, with the
        // fixed message, until a pick is accepted.
        assertEquals(activity.getString(R.string.dispatch_dl_driver_error), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.dispatch_done).performClick();
        assertEquals("請檢查司机分配是否正确", ShadowToast.getTextOfLatestToast());

        pick(activity, R.id.dispatch_hk_driver_contaner, DriverManageActivity.class, "Drivers", driver(21, "李四", 2));
        VehicleInfo truck = new VehicleInfo();
        truck.setHkNO("HK5678");
        truck.setDlNO("粤B5678");
        // The truck carries two plates. The screen shows the mainland one (DlNO), while the HK one
        // (HkNO) is what the dispatch sends as ExeCarNum.
        pick(activity, R.id.dispatch_truck_contaner, VehicleManageActivity.class, "Truck", truck);
        assertEquals("李四", text(activity, R.id.dispatch_hk_driver));
        assertEquals("粤B5678", text(activity, R.id.dispatch_truck));

        activity.findViewById(R.id.dispatch_done).performClick();
        // On a failed reply the screen stays open, so its finishing is the sign that the server
        // has stored the dispatch.
        TestMyApplication.waitUntil(activity::isFinishing);
        JsonObject sent = TestMyApplication.server.orders.get("D0001");
        // ExeFirstSjId follows the HK driver: the picked HK id 21 appears in both fields.
        assertEquals(21, sent.get("ExeFirstSjId").getAsInt());
        assertEquals(21, sent.get("ExeHkSjId").getAsInt());
        assertEquals("李四", sent.get("ExeHkSjName").getAsString());
        assertEquals("HK5678", sent.get("ExeCarNum").getAsString());
        // not picked again: the order's own mainland and urgent-order drivers
        assertEquals(7, sent.get("ExeDlSjId").getAsInt());
        assertEquals("老陈", sent.get("ExeDlSjName").getAsString());
        assertEquals(9, sent.get("QbSjId").getAsInt());
        assertEquals("阿标", sent.get("QbSjName").getAsString());
    }

    /** the refused HK driver is not sent once an accepted mainland pick lets the dispatch go */
    @Test
    public void aRefusedDriverIsNotSentAfterAnotherDriverIsAccepted() {
        TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13900000403", 1);
        order("D0003", 0);
        Activity activity = Orders.open(DispatchTaskActivity.class, "D0003");
        pick(activity, R.id.dispatch_hk_driver_contaner, DriverManageActivity.class, "Drivers", driver(30, "大陆王", 3));
        pick(activity, R.id.dispatch_driver_contaner, DriverManageActivity.class, "Drivers", driver(31, "张三", 3));
        activity.findViewById(R.id.dispatch_done).performClick();
        TestMyApplication.waitUntil(activity::isFinishing);
        JsonObject sent = TestMyApplication.server.orders.get("D0003");
        // Joined into one string so that a failure shows all three values. The HK driver stays the
        // order's own (8) after the refused pick of 30, and the accepted mainland pick 31 replaces
        // the order's 7.
        assertEquals("8/阿强/31", sent.get("ExeHkSjId").getAsInt() + "/" + sent.get("ExeHkSjName").getAsString()
                + "/" + sent.get("ExeDlSjId").getAsInt());
    }

    /** an AllotSj reply with no body: the dialog closes on the server error and the screen stays for another try */
    @Test
    public void anUnreadableReplyClosesTheDialogAndKeepsTheScreen() {
        TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13900000404", 1);
        order("D0004", 0);
        Activity activity = Orders.open(DispatchTaskActivity.class, "D0004");
        // The empty reply holds only while the lambda runs. The click and the wait for its dialog
        // to close are therefore both done inside it.
        ExecuteTestSupport.withRoute(TestMyApplication.server, "/dp1907/api/order/AllotSj", call -> new byte[0], () -> {
            activity.findViewById(R.id.dispatch_done).performClick();
            // Captured right after the click: the dialog the dispatch shows while it waits.
            Dialog dialog = ShadowDialog.getLatestDialog();
            TestMyApplication.waitUntil(() -> !dialog.isShowing());
        });
        assertEquals(activity.getString(R.string.rsp_code_service_error), ShadowToast.getTextOfLatestToast());
        // The screen stays open so the user can tap Done again.
        assertFalse(activity.isFinishing());
    }

    /** the answer to a dispatch whose screen the user has left shows nothing (it finished nothing, and told of no error) */
    @Test
    public void theAnswerToALeftScreenIsDropped() {
        TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13900000405", 1);
        order("D0005", 0);
        // Built with its own controller, rather than through Orders.open, so the test can pause,
        // stop and destroy it while its dispatch is still unanswered.
        ActivityController<DispatchTaskActivity> left = Robolectric.buildActivity(DispatchTaskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DispatchTaskActivity.class).putExtra("task", "D0005")).setup();
        // Inside held, the click sends the dispatch, the cancelled dialog and the destroyed
        // activity follow, and the reply comes only to a screen already gone.
        ServerCalls.held(() -> {
            left.get().findViewById(R.id.dispatch_done).performClick();
            ShadowDialog.getLatestDialog().cancel();
            left.pause().stop().destroy();
        });
        // a dispatch sent after it: its answer comes after that one
        order("D0006", 0);
        Activity after = Orders.open(DispatchTaskActivity.class, "D0006");
        after.findViewById(R.id.dispatch_done).performClick();
        // The second screen finishing shows its answer has come, and the earlier one before it. By
        // then no service-error toast may have been shown.
        TestMyApplication.waitUntil(after::isFinishing);
        assertFalse(ShadowToast.showedToast(after.getString(R.string.rsp_code_service_error)));
    }

    @Test
    public void ordersUnderWayKeepTheirTruckAndHkDriverAndKeepTheirOwnDriversWhenSentAgain() {
        TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13900000402", 1);
        // ExeState 1 puts the order under way, which locks the truck, HK driver and QbSj driver
        // fields.
        order("D0002", 1);
        Activity activity = Orders.open(DispatchTaskActivity.class, "D0002");
        for (int field : new int[]{R.id.dispatch_truck_contaner, R.id.dispatch_hk_driver_contaner,
                R.id.dispatch_quebao_driver_contaner}) {
            // A locked field refuses its tap without starting a picker, so no Activity is queued.
            activity.findViewById(field).performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        assertEquals(activity.getString(R.string.dispatch_car_error), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.dispatch_done).performClick();
        TestMyApplication.waitUntil(activity::isFinishing);
        JsonObject sent = TestMyApplication.server.orders.get("D0002");
        assertEquals(8, sent.get("ExeHkSjId").getAsInt());
        assertEquals("阿强", sent.get("ExeHkSjName").getAsString());
        assertEquals(9, sent.get("QbSjId").getAsInt());
        assertEquals("阿标", sent.get("QbSjName").getAsString());
        assertEquals("HK0001", sent.get("ExeCarNum").getAsString());
        // With nothing picked, the first driver is the order's own HK driver, id 8.
        assertTrue(sent.get("ExeFirstSjId").getAsInt() == 8);
    }
}
