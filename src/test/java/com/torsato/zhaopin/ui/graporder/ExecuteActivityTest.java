/*
 * Walks ExecuteActivity through an order placed in the test server's store. Each test logs in with
 * a user type, registers a truck through addCar and an order through addOrder at a chosen
 * ExeState, then opens the activity for that order number. It waits for each step's fragment and
 * presses Next through next(). After a step it reads ExeState back through state(), uploaded
 * photos by type through photo(), routes handed to AmapNaviPage through waitForRoute(), speech
 * through spoken(), and the toasts. The helpers share the StubServer field set in setUp, and a
 * static counter that keeps account numbers and plates apart between tests. Other tests cover
 * pushed orders grabbed from MainActivity, steps left before their answers arrive, and failed or
 * unreadable replies that must close the step's dialog and keep the step.
 */
package com.torsato.zhaopin.ui.graporder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.Screens;
import com.torsato.zhaopin.ServerCalls;
import com.torsato.zhaopin.TestMyApplication;
import com.torsato.zhaopin.receiver.OrderPushTest;
import com.torsato.zhaopin.server.ExecuteTestSupport;
import com.torsato.zhaopin.server.StubServer;
import com.torsato.zhaopin.ui.MainActivity;
import com.torsato.zhaopin.widget.ConfigmAlertDialog;
import com.torsato.zhaopin.widget.LoadDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * ExecuteActivity walks an order through its steps against the stub server. The order is put into
 * the server's store and cached locally through OrderModelImpl, as a grabbed or dispatched order
 * is.
 */
@RunWith(RobolectricTestRunner.class)
public class ExecuteActivityTest {
    /**
     * Bytes that takePhoto writes as the picture. The upload fetched back from the server is
     * compared with them byte for byte.
     */
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
    /**
     * Static, so it keeps counting across the tests of a run. Each login number and plate built
     * from it therefore differs from those of earlier tests.
     */
    private static int next = 1;
    private StubServer server;

    @Before
    public void setUp() {
        server = TestMyApplication.server;
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the camera and dial buttons start their intents rather than asking
        // for permission first.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        // Cleared so that spoken() sees only what this test logged.
        ShadowLog.clear();
    }

    @Test
    public void mainlandDriverRunsAnExportOrderWithWeighingAndHandsItOver() throws Exception {
        StubServer.Account driver = TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:1390000" + (next++), 3);
        String plate = "粤B" + next + "1234";
        addCar(plate, "HK" + next, "10吨", "9.6*2.3*2.5");
        // Export order (OrderType 0) with IsGB 1 at ExeState 0. The HK driver is another id
        // (userId + 500), so this user's run ends at the hand-over, not at the finish.
        JsonObject order = addOrder(0, 1, 0, driver.userId, driver.userId + 500, plate);
        String num = order.get("OrderNum").getAsString();

        ExecuteActivity activity = Orders.open(ExecuteActivity.class, num);
        // truck check
        ConfirmTruckFragment confirm = Orders.waitFor(activity, ConfirmTruckFragment.class);
        assertEquals(plate, Screens.text(confirm.getView(), R.id.carNo_execute));
        // The start of execution is announced through the speech synthesizer, and its log is what
        // spoken() reads.
        assertTrue(spoken().contains("订单" + num + "开始执行"));
        assertEquals(activity.getString(R.string.next_check_confirm), Screens.text(activity, R.id.next));
        next(activity);

        // loading: the route to the geocoded load address with the truck data of GetCarInfo
        LoadingGoodsFragment loading = loading(activity);
        // Each Next moves the server's ExeState on by one along this path: 0 truck check, 1
        // loading, 2 goods check, 3 weighing, 4 port navigation, 5 finish.
        assertEquals(1, state(num));
        loading.getView().findViewById(R.id.execute_navi).performClick();
        AmapNaviParams route = waitForRoute("深圳市南山区科技园1号");
        // The end point is the geocoded coordinate of the load address. Latitude and longitude are
        // compared as one string so both show on a failure.
        assertEquals("22.543099,114.057868", route.getEndPoi().getCoordinate().latitude + "," + route.getEndPoi().getCoordinate().longitude);
        // The car info is built from the truck registered by addCar: plate, tonnage "10吨" read as
        // load and weight 10, and the size string as it was registered.
        assertEquals("AMapCarInfo{carType=1, carNumber=" + plate + ", size=3, load=10, weight=10, 9.6*2.3*2.5, axis=3, restriction=true}",
                route.getCarInfo().toString());
        next(activity);

        // goods check: refused without counts; the photo goes up as type 1
        GoodsCheckFragment goods = Orders.waitFor(activity, GoodsCheckFragment.class);
        assertEquals(2, state(num));
        next(activity);
        // Without piece and pallet counts, Next shows this toast and ExeState stays at 2.
        assertEquals("请输入信息", ShadowToast.getTextOfLatestToast());
        assertEquals(2, state(num));
        takePhoto(activity, goods, R.id.execute_goods_camera);
        // The upload runs in the background, so the test polls the server's Photos list rather
        // than racing it.
        TestMyApplication.waitUntil(() -> photo(num, 1) != null);
        assertArrayEquals(JPEG, ServerCalls.fetch(photo(num, 1)));
        ((EditText) goods.getView().findViewById(R.id.execute_count_piece)).setText("12");
        ((EditText) goods.getView().findViewById(R.id.execute_count_pallet)).setText("3");
        next(activity);

        // weighing (IsGB 1): refused without a weight; the ticket goes up as type 2
        WeighCheckFragment weigh = Orders.waitFor(activity, WeighCheckFragment.class);
        assertEquals(3, state(num));
        // The counts typed in the goods check reach the server as JCount 12 and BCount 3.
        assertEquals(12, order.get("JCount").getAsInt());
        assertEquals(3, order.get("BCount").getAsInt());
        next(activity);
        // Next is refused until a weight is entered; the ticket photo and the weight 1250 then let
        // it pass.
        assertEquals("请输入重量!", ShadowToast.getTextOfLatestToast());
        takePhoto(activity, weigh, R.id.execute_weigh_camera);
        TestMyApplication.waitUntil(() -> photo(num, 2) != null);
        ((EditText) weigh.getView().findViewById(R.id.execute_weigh)).setText("1250");
        next(activity);

        // port navigation to the order's port
        PortNaviFragment port = Orders.waitFor(activity, PortNaviFragment.class);
        assertEquals(4, state(num));
        assertEquals(1250, order.get("Weight").getAsInt());
        port.getView().findViewById(R.id.execute_navi_port).performClick();
        // The port route ends at the order's PassPort, and its latitude is checked to within 1e-6.
        assertEquals(22.518648, waitForRoute("皇岗").getEndPoi().getCoordinate().latitude, 1e-6);
        next(activity);

        // the costs, then the HK driver goes on from the hand-over state
        noCosts(activity);
        Orders.waitFor(activity, ExecuteFinishFragment.class);
        assertEquals(5, state(num));
        next(activity);
        // 179 is where the mainland leg stops: the activity closes, and the order waits there for
        // the HK driver.
        TestMyApplication.waitUntil(() -> state(num) == 179 && activity.isFinishing());
    }

    @Test
    public void hkDriverRunsAnImportOrderThroughCustomsAndDischargeToTheFinish() throws Exception {
        // Type 2 logs in the HK driver. The order is an import (OrderType 1) without weighing, and
        // this user is both of its drivers.
        StubServer.Account driver = TestMyApplication.login(RuntimeEnvironment.getApplication(), "852:6100000" + (next++), 2);
        String plate = "粤Z" + next + "001港";
        addCar("粤B" + next + "999", plate, "25", "12*2.5*4");
        JsonObject order = addOrder(1, 0, 0, driver.userId, driver.userId, plate);
        String num = order.get("OrderNum").getAsString();

        ExecuteActivity activity = Orders.open(ExecuteActivity.class, num);
        Orders.waitFor(activity, ConfirmTruckFragment.class);
        next(activity);
        loading(activity);
        next(activity);
        GoodsCheckFragment goods = Orders.waitFor(activity, GoodsCheckFragment.class);
        ((EditText) goods.getView().findViewById(R.id.execute_count_piece)).setText("40");
        next(activity);
        // no weighing when IsGB is 0
        Orders.waitFor(activity, PortNaviFragment.class);
        // With IsGB 0 the weighing step is skipped, so port navigation sits at ExeState 3 rather
        // than 4.
        assertEquals(3, state(num));

        // waiting for the customs declaration, which the order at the port gets: Next refuses until it is read
        ExecuteTestSupport.withoutRoute(server, "/dp1907/api/order/GetBgInfo", () -> {
            next(activity);
            Orders.waitFor(activity, WaitSureFragment.class);
            // With GetBgInfo missing, the server answers with its path error, which shows as a
            // toast. Next is tried only after that, so its refusal comes from no declaration
            // having been read.
            TestMyApplication.waitUntil(() -> "no such path".equals(ShadowToast.getTextOfLatestToast()));
            next(activity);
            assertEquals(activity.getString(R.string.wait_pass_tips), ShadowToast.getTextOfLatestToast());
        });
        assertEquals(5, state(num));
        // The server's order object is shared with its request threads, so it is edited under its
        // lock, the same lock that state() and photo() read under.
        synchronized (order) {
            order.add("NaccsInfo", JsonParser.parseString("{\"OrderNum\":\"" + num + "\",\"IsSJ\":1,\"SjUserName\":\"李商检\",\"SjUserPhone\":\"13600000000\",\"BgyPhone\":\"13500000000\"}"));
        }
        // Refresh asks for the declaration again, and the tip switches once NaccsInfo is present.
        activity.findViewById(R.id.refresh).performClick();
        TestMyApplication.waitUntil(() -> activity.getString(R.string.pass_cn_hk_finish_tips).equals(Screens.text(activity, R.id.tx_pass)));
        next(activity);

        // HK customs, with the optional inspection paper as type 3
        PassHkFragment passHk = Orders.waitFor(activity, PassHkFragment.class);
        // From the wait this path goes to 16 for HK customs, 17 for mainland customs, 19 for
        // discharge, 21 for the finish and 99 when done.
        assertEquals(16, state(num));
        // In PassHkFragment the camera is opened by the button with id execute_navi_port, and its
        // picture is stored as type 3.
        takePhoto(activity, passHk, R.id.execute_navi_port);
        TestMyApplication.waitUntil(() -> photo(num, 3) != null);
        next(activity);

        // mainland customs: the inspection contact, and a reported check
        PassDlFragment passDl = Orders.waitFor(activity, PassDlFragment.class);
        assertEquals(17, state(num));
        // The contact field is filled from NaccsInfo's SjUserName once the step's request answers.
        TestMyApplication.waitUntil(() -> "李商检".equals(Screens.text(passDl.getView(), R.id.edt_contact)));
        passDl.getView().findViewById(R.id.execute_report).performClick();
        // Confirms the report. The result comes as a ConfigmAlertDialog whose title tells success,
        // and the server then holds DlCheckCar 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.configm).performClick();
        TestMyApplication.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfigmAlertDialog);
        assertEquals(activity.getString(R.string.report_success),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_title)).getText().toString());
        assertEquals(1, order.get("DlCheckCar").getAsInt());
        next(activity);

        // discharge: the second unload phone, and the route to the unload address
        ExecuteDischargeFragment discharge = Orders.waitFor(activity, ExecuteDischargeFragment.class);
        assertEquals(19, state(num));
        assertEquals(activity.getString(R.string.next_discharge_finish), Screens.text(activity, R.id.next));
        TestMyApplication.waitUntil(() -> Screens.text(discharge.getView(), R.id.address).contains("香港葵涌货柜码头"));
        discharge.getView().findViewById(R.id.execute_dial_inspection_two).performClick();
        // The second dial button calls the second number of UnloadLinkPhone, where addOrder joins
        // the two numbers with "、".
        assertEquals("tel:85297654321", shadowOf(activity).getNextStartedActivity().getData().toString());
        discharge.getView().findViewById(R.id.execute_unload_navigation).performClick();
        // Tonnage "25" comes through into the route's car info as load=25.
        assertTrue(waitForRoute("香港葵涌货柜码头").getCarInfo().toString().contains("load=25"));
        next(activity);

        noCosts(activity);
        Orders.waitFor(activity, ExecuteFinishFragment.class);
        assertEquals(21, state(num));
        assertTrue(spoken().contains("本订单已经执行完毕"));
        next(activity);
        TestMyApplication.waitUntil(activity::isFinishing);
        assertEquals(99, state(num));
        // Finishing sets the server's ExeState to 99 and OrderState to 1.
        assertEquals(1, order.get("OrderState").getAsInt());
    }

    /**
     * Two new-order pushes to a mainland driver: the dialog of the order he grabs is the one that
     * closes, and he runs that order as the server holds it after the grab (his own leg) to the
     * hand-over; the HK driver then grabs it and goes on from 179 to the declaration made at the port.
     */
    @Test
    public void pushedExportOrderIsGrabbedRunToTheHandOverAndTakenOverByTheHkDriver() {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.Account mainland = TestMyApplication.login(app, "86:1350000" + (next++), 3);
        // No drivers and an empty plate, so either driver can grab it.
        JsonObject order = addOrder(0, 0, 0, 0, 0, "");
        String num = order.get("OrderNum").getAsString();
        // Kept so the very same push can be sent again to the HK driver later.
        String pushed = "{\"OrderList\":[" + order + "]}";
        OrderPushTest.push(app, 1301, pushed);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, Screens.started(app, MainActivity.class)).setup();
        // Each push opens its own grab dialog. The first is captured before the second push so the
        // test can grab one and check that the other stays open.
        Dialog grabbed = OrderPushTest.lastGrabDialog();
        OrderPushTest.push(app, 1301, "{\"OrderList\":[" + addOrder(0, 0, 0, 0, 0, "") + "]}");
        // Hands the second push's start to the MainActivity already running, as a new intent.
        main.newIntent(Screens.started(app, MainActivity.class));
        Dialog other = OrderPushTest.lastGrabDialog();
        grabbed.findViewById(R.id.btn_grap_dialog).performClick();
        TestMyApplication.waitUntil(() -> !grabbed.isShowing());
        assertTrue(other.isShowing());
        // The grab writes this user as the mainland driver and leaves the HK driver at 0.
        assertEquals(mainland.userId, order.get("ExeDlSjId").getAsInt());
        assertEquals(0, order.get("ExeHkSjId").getAsInt());

        // The grab starts ExecuteActivity from MainActivity, and that started intent is the one
        // opened here.
        ExecuteActivity activity = Screens.open(ExecuteActivity.class, Screens.started(main.get(), ExecuteActivity.class));
        Orders.waitFor(activity, ConfirmTruckFragment.class);
        next(activity);
        loading(activity);
        next(activity);
        GoodsCheckFragment goods = Orders.waitFor(activity, GoodsCheckFragment.class);
        ((EditText) goods.getView().findViewById(R.id.execute_count_piece)).setText("12");
        ((EditText) goods.getView().findViewById(R.id.execute_count_pallet)).setText("3");
        next(activity);
        Orders.waitFor(activity, PortNaviFragment.class);
        next(activity);
        noCosts(activity);
        Orders.waitFor(activity, ExecuteFinishFragment.class);
        next(activity);
        // As in the direct export run, the mainland leg ends at ExeState 179 with the activity
        // closed.
        TestMyApplication.waitUntil(() -> state(num) == 179 && activity.isFinishing());

        StubServer.Account hk = TestMyApplication.login(app, "852:6200000" + (next++), 2);
        // The same push text as before, so the HK driver is offered the same order number, which
        // now sits at 179.
        OrderPushTest.push(app, 1301, pushed);
        main.newIntent(Screens.started(app, MainActivity.class));
        Dialog hkGrab = OrderPushTest.lastGrabDialog();
        hkGrab.findViewById(R.id.btn_grap_dialog).performClick();
        TestMyApplication.waitUntil(() -> !hkGrab.isShowing());
        assertEquals(hk.userId, order.get("ExeHkSjId").getAsInt());
        ExecuteActivity hkActivity = Screens.open(ExecuteActivity.class, Screens.started(main.get(), ExecuteActivity.class));
        Orders.waitFor(hkActivity, ConfirmTruckFragment.class);
        next(hkActivity);
        WaitSureFragment wait = Orders.waitFor(hkActivity, WaitSureFragment.class);
        // From 179, the HK driver's truck check leads to the waiting step at ExeState 111.
        assertEquals(111, state(num));
        // The waiting step shows what the mainland driver entered, 12 pieces and 3 pallets,
        // together with the order number.
        TestMyApplication.waitUntil(() -> "12".equals(Screens.text(wait.getView(), R.id.edt_number)));
        assertEquals("3", Screens.text(wait.getView(), R.id.edt_plate));
        assertEquals(num, Screens.text(wait.getView(), R.id.edt_id));
    }

    /** Another user type (the app's own logins): an import order goes from discharge to the finish step. */
    @Test
    public void otherUserTypeGetsTheFinishStepAfterDischarge() {
        // A type-6 user with an order opened straight at ExeState 19, the discharge step.
        StubServer.Account user = TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:1380000" + (next++), 6);
        String num = addOrder(1, 0, 19, user.userId, user.userId, "粤B00000").get("OrderNum").getAsString();
        ExecuteActivity activity = Orders.open(ExecuteActivity.class, num);
        Orders.waitFor(activity, ExecuteDischargeFragment.class);
        next(activity);
        noCosts(activity);
        Orders.waitFor(activity, ExecuteFinishFragment.class);
        // Unlike the drivers' runs, reaching the finish step does not close the activity. Its Next
        // button reads the finish text, and only that press ends the order at 99.
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.finish), Screens.text(activity, R.id.next));
        next(activity);
        TestMyApplication.waitUntil(() -> state(num) == 99 && activity.isFinishing());
    }

    /**
     * A truck registered without a size (the HG vehicle form asks for none) is routed without its
     * dimensions from the loading, port and discharge steps; a refreshed loading address is the one
     * routed to.
     */
    @Test
    public void routesOpenForATruckWithoutASizeAndToARefreshedLoadingAddress() {
        StubServer.Account user = TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:1340000" + (next++), 6);
        String plate = "粤B" + next + "555";
        // No HK plate and a null size, so the route's car info carries null*null*null for the
        // dimensions.
        addCar(plate, "", "20", null);
        JsonObject order = addOrder(1, 0, 1, user.userId, user.userId, plate);
        ExecuteActivity activity = Orders.open(ExecuteActivity.class, order.get("OrderNum").getAsString());
        LoadingGoodsFragment loading = loading(activity);
        // Changed under the order's lock, after the step has already shown the first address.
        synchronized (order) {
            order.addProperty("LoadGPS", "深圳市宝安区福永码头");
        }
        activity.findViewById(R.id.refresh).performClick();
        TestMyApplication.waitUntil(() -> "深圳市宝安区福永码头".equals(Screens.text(loading.getView(), R.id.execute_loading_site)));
        loading.getView().findViewById(R.id.execute_navi).performClick();
        assertTrue(waitForRoute("深圳市宝安区福永码头").getCarInfo().toString().contains("load=20, weight=20, null*null*null"));

        // Two more orders, opened straight at ExeState 3 and 19, check the port and discharge
        // routes for the same sizeless truck. tapForRoute only needs a new route to appear.
        String portNum = addOrder(1, 0, 3, user.userId, user.userId, plate).get("OrderNum").getAsString();
        tapForRoute(Orders.waitFor(Orders.open(ExecuteActivity.class, portNum), PortNaviFragment.class), R.id.execute_navi_port);
        String dischargeNum = addOrder(1, 0, 19, user.userId, user.userId, plate).get("OrderNum").getAsString();
        tapForRoute(Orders.waitFor(Orders.open(ExecuteActivity.class, dischargeNum), ExecuteDischargeFragment.class),
                R.id.execute_unload_navigation);
    }

    /**
     * Steps the user leaves before their answers come (the order's details, the place, the truck,
     * the declaration): the answers are dropped. A crash in an answer would reach the main looper
     * and end the app, or the request's error consumer, which tells a net error.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void answersToALeftStepAreDropped() {
        StubServer.Account user = TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:1310000" + (next++), 6);
        String plate = "粤B" + next + "666";
        addCar(plate, "", "20", "12*2.5*4");
        List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava cannot deliver go to this list instead of the default handler, so the
        // final assertion catches them.
        RxJavaPlugins.setErrorHandler(crashes::add);
        // Taken before the steps so the test can check that none of their late answers shows a
        // toast.
        int toasts = ShadowToast.shownToastCount();
        try {
            // Each row gives the ExeState to open at, the fragment shown there, and the button
            // whose request is left unanswered.
            Object[][] steps = {{1, LoadingGoodsFragment.class, R.id.execute_navi}, {3, PortNaviFragment.class, R.id.execute_navi_port},
                    {19, ExecuteDischargeFragment.class, R.id.execute_unload_navigation}};
            for (Object[] step : steps) {
                JsonObject order = addOrder(1, 0, (Integer) step[0], user.userId, user.userId, plate);
                ActivityController<ExecuteActivity> left = Robolectric.buildActivity(ExecuteActivity.class,
                        new Intent(RuntimeEnvironment.getApplication(), ExecuteActivity.class).putExtra("task", order.get("OrderNum").getAsString())).setup();
                Fragment f = Orders.waitFor(left.get(), (Class<? extends Fragment>) step[1]);
                // Under held, refresh and the step's button send their requests, and the activity
                // is destroyed before either is answered.
                ServerCalls.held(() -> {
                    left.get().findViewById(R.id.refresh).performClick();
                    f.getView().findViewById((Integer) step[2]).performClick();
                    left.pause().stop().destroy();
                });
                // Idling lets the held answers reach the destroyed screen before the next row
                // starts.
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            JsonObject declared = addOrder(1, 0, 0, user.userId, user.userId, plate);
            declared.add("BgInfo", JsonParser.parseString("{\"Bgjs\":\"8\"}"));
            ActivityController<ExecuteActivity> host = Robolectric.buildActivity(ExecuteActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ExecuteActivity.class).putExtra("task", declared.get("OrderNum").getAsString())).setup();
            Orders.waitFor(host.get(), ConfirmTruckFragment.class);
            ServerCalls.held(() -> {
                // WaitCnPassFragment is added by hand, as in waitCnPassShowsTheDeclaration, so its
                // declaration request is pending when the host is destroyed.
                host.get().getSupportFragmentManager().beginTransaction().add(new WaitCnPassFragment(), null).commitNow();
                host.pause().stop().destroy();
            });
            // a step opened after them: its own answers come after theirs
            ExecuteActivity after = Orders.open(ExecuteActivity.class, addOrder(1, 0, 19, user.userId, user.userId, plate).get("OrderNum").getAsString());
            ExecuteDischargeFragment discharge = Orders.waitFor(after, ExecuteDischargeFragment.class);
            // The later screen showing its unload address means the earlier answers, sent before
            // its own, have been handled by now.
            TestMyApplication.waitUntil(() -> Screens.text(discharge.getView(), R.id.address).contains("香港葵涌货柜码头"));
        } finally {
            // Reset in finally so that a failure here does not leave the handler in place for
            // later tests.
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals(Collections.emptyList(), crashes);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /** Taps the step's navigation button and waits for the route page to open with new params. */
    private static void tapForRoute(Fragment step, int button) {
        // Compared by reference: the route counts only once the params object from before has been
        // replaced.
        AmapNaviParams before = AmapNaviPage.getInstance().getLastParams();
        step.getView().findViewById(button).performClick();
        TestMyApplication.waitUntil(() -> AmapNaviPage.getInstance().getLastParams() != before);
    }

    /** No unload address, or a blank loading address: the lookup finds no place, and the dialog it showed closes. */
    @Test
    public void addressesWithoutAPlaceCloseTheLookupDialog() {
        StubServer.Account user = TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:1330000" + (next++), 6);
        JsonObject order = addOrder(1, 0, 19, user.userId, user.userId, "粤B00000");
        // Without UnloadAddr, the discharge lookup has no address to find a place for.
        order.remove("UnloadAddr");
        ExecuteActivity activity = Orders.open(ExecuteActivity.class, order.get("OrderNum").getAsString());
        Orders.waitFor(activity, ExecuteDischargeFragment.class).getView().findViewById(R.id.execute_unload_navigation).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestMyApplication.waitUntil(() -> !dialog.isShowing());
        assertEquals("地名出错", ShadowToast.getTextOfLatestToast());

        JsonObject blank = addOrder(1, 0, 1, user.userId, user.userId, "粤B00000");
        // A single blank: the loading lookup finds no place either.
        blank.addProperty("LoadGPS", " ");
        // loading() waits for the lookup's dialog to close before the toast is checked.
        loading(Orders.open(ExecuteActivity.class, blank.get("OrderNum").getAsString()));
        assertEquals("地名出错", ShadowToast.getTextOfLatestToast());
    }

    /** The mainland customs screen (WaitCnPassFragment), hosted by the execution, shows the order's declaration. */
    @Test
    public void waitCnPassShowsTheDeclaration() {
        StubServer.Account user = TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:1320000" + (next++), 6);
        JsonObject order = addOrder(1, 0, 0, user.userId, user.userId, "粤B00000");
        String num = order.get("OrderNum").getAsString();
        order.add("BgInfo", JsonParser.parseString("{\"OrderNum\":\"" + num + "\",\"Bgjs\":\"8\"}"));
        ExecuteActivity activity = Orders.open(ExecuteActivity.class, num);
        Orders.waitFor(activity, ConfirmTruckFragment.class);
        // Added over the truck check without a container; its view shows the declaration's Bgjs
        // once the request answers.
        WaitCnPassFragment pass = new WaitCnPassFragment();
        activity.getSupportFragmentManager().beginTransaction().add(pass, null).commitNow();
        TestMyApplication.waitUntil(() -> "8".equals(Screens.text(pass.getView(), R.id.edt_number)));
    }

    @Test
    public void failedRequestsCloseTheStepsLoadingDialogAndKeepTheStep() {
        StubServer.Account driver = TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:1370000" + (next++), 3);
        String num = addOrder(0, 0, 0, driver.userId, driver.userId, "粤B" + next + "777").get("OrderNum").getAsString();
        ExecuteActivity activity = Orders.open(ExecuteActivity.class, num);
        Orders.waitFor(activity, ConfirmTruckFragment.class);
        // With ExeOrder missing, Next fails: the LoadDialog must close, the step stays, and
        // ExeState stays at 0.
        ExecuteTestSupport.withoutRoute(server, "/dp1907/api/order/ExeOrder", () -> {
            next(activity);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof LoadDialog);
            TestMyApplication.waitUntil(() -> !dialog.isShowing());
        });
        assertEquals("no such path", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_execute_task) instanceof ConfirmTruckFragment);
        assertEquals(0, state(num));

        // no truck of that plate: the port navigation's dialog closes without a route
        String portNum = addOrder(0, 0, 3, driver.userId, driver.userId, "粤B不存在").get("OrderNum").getAsString();
        ExecuteActivity port = Orders.open(ExecuteActivity.class, portNum);
        PortNaviFragment navi = Orders.waitFor(port, PortNaviFragment.class);
        AmapNaviParams before = AmapNaviPage.getInstance().getLastParams();
        navi.getView().findViewById(R.id.execute_navi_port).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestMyApplication.waitUntil(() -> !dialog.isShowing());
        // The same params object as before the tap, so no route page was opened.
        assertTrue(before == AmapNaviPage.getInstance().getLastParams());

        // a failed finish keeps the finish step open
        String finishNum = addOrder(0, 0, 5, driver.userId, driver.userId, "粤B00000").get("OrderNum").getAsString();
        ExecuteActivity finish = Orders.open(ExecuteActivity.class, finishNum);
        noCosts(finish);
        Orders.waitFor(finish, ExecuteFinishFragment.class);
        // The finish step's ExeOrder also fails here: the activity must stay open and ExeState
        // must stay at 5.
        ExecuteTestSupport.withoutRoute(server, "/dp1907/api/order/ExeOrder", () -> {
            next(finish);
            TestMyApplication.waitUntil(() -> "no such path".equals(ShadowToast.getTextOfLatestToast()) && ShadowToast.shownToastCount() > 1);
        });
        assertFalse(finish.isFinishing());
        assertEquals(5, state(finishNum));

        // the order lookup fails (HTTP 404, or an error Code): the activity's load dialog closes
        ExecuteTestSupport.withoutRoute(server, "/dp1907/api/order/GetOrderInfo", () -> {
            Orders.open(ExecuteActivity.class, num);
            Dialog lookup = ShadowDialog.getLatestDialog();
            TestMyApplication.waitUntil(() -> !lookup.isShowing());
        });
        // With the order gone from the store, the lookup is answered with an error Code rather
        // than a 404.
        server.orders.remove(portNum);
        int toasts = ShadowToast.shownToastCount();
        Orders.open(ExecuteActivity.class, portNum);
        Dialog lookup = ShadowDialog.getLatestDialog();
        TestMyApplication.waitUntil(() -> !lookup.isShowing());
        assertEquals("the error Code is told once", toasts + 1, ShadowToast.shownToastCount());

        // replies that are not JSON: the goods check's photo upload and its Next close the dialog, the step stays
        String goodsNum = addOrder(0, 0, 2, driver.userId, driver.userId, "粤B00000").get("OrderNum").getAsString();
        ExecuteActivity goods = Orders.open(ExecuteActivity.class, goodsNum);
        GoodsCheckFragment check = Orders.waitFor(goods, GoodsCheckFragment.class);
        ((EditText) check.getView().findViewById(R.id.execute_count_piece)).setText("1");
        check.getView().findViewById(R.id.execute_goods_camera).performClick();
        Intent camera = shadowOf(goods).getNextStartedActivityForResult().intent;
        // Under garbled the replies are not JSON. Both the photo upload after the camera result
        // and the following Next must close their dialog.
        ServerCalls.garbled(() -> {
            shadowOf(goods).receiveResult(camera, Activity.RESULT_OK, new Intent());
            Dialog step = ShadowDialog.getLatestDialog();
            TestMyApplication.waitUntil(() -> !step.isShowing());
            // Reset so that awaitNetError sees the toast from Next, not the one from the upload.
            ShadowToast.reset();
            next(goods);
            TestMyApplication.waitUntil(() -> !step.isShowing());
            Screens.awaitNetError();
        });
        assertEquals(2, state(goodsNum));
    }

    private JsonObject addOrder(int orderType, int isGB, int state, int dlSjId, int hkSjId, String plate) {
        // System.nanoTime keeps the numbers apart in the shared store. Each order has the same
        // port, load and unload addresses and contacts, and an empty Charges list.
        String num = "T" + System.nanoTime();
        JsonObject order = JsonParser.parseString("{"
                + "\"OrderNum\":\"" + num + "\",\"OrderType\":" + orderType + ",\"IsGB\":" + isGB
                + ",\"ExeState\":" + state + ",\"OrderState\":0,\"ExeDlSjId\":" + dlSjId + ",\"ExeHkSjId\":" + hkSjId
                + ",\"ExeCarNum\":\"" + plate + "\",\"PassPort\":\"皇岗\",\"LoadTime\":\"2019/10/01 08:00\""
                + ",\"LoadGPS\":\"深圳市南山区科技园1号\",\"LoadLinkName\":\"王先生\",\"LoadLinkPhone\":\"13700000000\""
                + ",\"UnloadAddr\":\"香港葵涌货柜码头\",\"UnloadLinkPhone\":\"85291234567、85297654321\""
                + ",\"Charges\":[]}").getAsJsonObject();
        // Held like a grabbed or dispatched order, and the same object the server keeps. The tests
        // therefore read and change the returned object directly to see or set the server's state.
        Orders.hold(order);
        return order;
    }

    private void addCar(String dlNo, String hkNo, String tonnage, String size) {
        // Stored under a fresh Gid. hkNo may be empty and size may be null, as in the
        // sizeless-truck test.
        JsonObject car = new JsonObject();
        String gid = "G" + System.nanoTime();
        car.addProperty("Gid", gid);
        car.addProperty("CarType", 1);
        car.addProperty("DlNO", dlNo);
        car.addProperty("HkNO", hkNo);
        car.addProperty("Tonnage", tonnage);
        car.addProperty("CarSize", size);
        server.cars.put(gid, car);
    }

    private int state(String num) {
        // Read under the order's lock because the server may be writing it from a request at the
        // same time.
        JsonObject order = server.orders.get(num);
        synchronized (order) {
            return order.get("ExeState").getAsInt();
        }
    }

    /**
     * Returns the Url of the first photo of the given type, or null while none is uploaded; the
     * tests poll it until it is not null.
     */
    private String photo(String num, int type) {
        JsonObject order = server.orders.get(num);
        synchronized (order) {
            if (order.has("Photos")) {
                for (com.google.gson.JsonElement p : order.getAsJsonArray("Photos")) {
                    if (p.getAsJsonObject().get("Type").getAsInt() == type) {
                        return p.getAsJsonObject().get("Url").getAsString();
                    }
                }
            }
            return null;
        }
    }

    /** Taps the step's camera button, lets the camera write the picture and answers OK. */
    private void takePhoto(Activity activity, Fragment step, int button) throws IOException {
        step.getView().findViewById(button).performClick();
        // The app asks the camera to write into a file it shares through its FileProvider. The
        // helper writes JPEG to the file of that name under the pictures directory, then answers
        // OK as a camera that saved the picture would.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.torsato.zhaopin.fileProvider", out.getAuthority());
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        try (FileOutputStream f = new FileOutputStream(file)) {
            f.write(JPEG);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }

    private static String spoken() {
        StringBuilder all = new StringBuilder();
        // Every message logged under SpeechSynthesizer, one per line, so a test can search for an
        // announcement.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpeechSynthesizer")) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    private static AmapNaviParams waitForRoute(String end) {
        // Matching on the end point's name means a route left from an earlier step, or from an
        // earlier test, is not mistaken for this one.
        TestMyApplication.waitUntil(() -> AmapNaviPage.getInstance().getLastParams() != null
                && end.equals(AmapNaviPage.getInstance().getLastParams().getEndPoi().getName()));
        return AmapNaviPage.getInstance().getLastParams();
    }

    /** The loading step, once the load dialog that its truck lookup opens (and that covers Next) is closed. */
    private static LoadingGoodsFragment loading(ExecuteActivity activity) {
        LoadingGoodsFragment loading = Orders.waitFor(activity, LoadingGoodsFragment.class);
        // The latest dialog is the one the truck lookup opened, and Next can be pressed only once
        // it is gone.
        TestMyApplication.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return loading;
    }

    /** The cost step: Next, and both kinds of cost confirmed as none. */
    private static void noCosts(ExecuteActivity activity) {
        Orders.waitFor(activity, ExecuteCostFragment.class);
        // Next opens the first confirmation. Its confirm opens the second, which then becomes the
        // latest dialog and is confirmed too.
        next(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.configm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.configm).performClick();
    }

    private static void next(ExecuteActivity activity) {
        activity.findViewById(R.id.next).performClick();
        // Idling runs the work the click posted before the caller waits for the next fragment or
        // reads a toast.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
