package com.torsato.zhaopin.ui.graporder;

import static com.torsato.zhaopin.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.Screens;
import com.torsato.zhaopin.ServerCalls;
import com.torsato.zhaopin.TestMyApplication;
import com.torsato.zhaopin.db.entity.ChargeInfo;
import com.torsato.zhaopin.mvp.model.ChargeModel;
import com.torsato.zhaopin.server.ExecuteTestSupport;
import com.torsato.zhaopin.server.StubServer;
import com.torsato.zhaopin.widget.ConfigmAlertDialog;
import com.torsato.zhaopin.widget.LoadDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The cost step of an order at its end opens the cost screens, which fill from the cached ChargeInfo,
 * send UpdateDlCost / UpdateHkCost, save, confirm and hand the charge back to ExecuteCostFragment,
 * which sends the costs with ExeOrder before the finish step.
 */
@RunWith(RobolectricTestRunner.class)
public class CostRegTest {

    @Test
    public void mainlandAndHkCostsAreRegisteredAndHandedToTheCostStep() {
        StubServer server = TestMyApplication.server;
        StubServer.Account driver = TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13600000001", 3);
        String num = "C" + System.nanoTime();
        JsonObject order = JsonParser.parseString("{\"OrderNum\":\"" + num + "\",\"OrderType\":0,\"IsGB\":0,\"ExeState\":5,"
                + "\"ExeDlSjId\":" + driver.userId + ",\"ExeHkSjId\":" + driver.userId + ",\"ExeCarNum\":\"粤B12345\",\"Charges\":[]}").getAsJsonObject();
        Orders.hold(order);
        ChargeInfo cached = new ChargeInfo();
        cached.setOrderNum(num);
        cached.setDlDj(100);
        cached.setHkGh(30);
        ChargeModel.getInstance().save(cached);

        // the order at its end: the cost step comes before the finish, and its buttons open the cost screens
        ExecuteActivity execute = Orders.open(ExecuteActivity.class, num);
        ExecuteCostFragment costs = Orders.waitFor(execute, ExecuteCostFragment.class);

        // mainland costs: a failed request closes the dialog and saves nothing; then it goes through
        costs.getView().findViewById(R.id.execute_cost_cn).performClick();
        Intent cnIntent = shadowOf(execute).getNextStartedActivityForResult().intent;
        assertEquals(num, cnIntent.getStringExtra("orderNum"));
        CNCostRegActivity cn = Robolectric.buildActivity(CNCostRegActivity.class, cnIntent).setup().get();
        assertEquals("100", text(cn, R.id.cost_reg));
        ((EditText) cn.findViewById(R.id.cost_tunnel)).setText("20");
        ((EditText) cn.findViewById(R.id.cost_others)).setText("5");
        ExecuteTestSupport.withoutRoute(server, "/dp1907/api/order/UpdateDlCost", () -> {
            cn.findViewById(R.id.next).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof LoadDialog);
            TestMyApplication.waitUntil(() -> !loading.isShowing());
        });
        assertEquals(0, order.getAsJsonArray("Charges").size());
        assertTrue(shadowOf(cn).getResultIntent() == null);
        cn.findViewById(R.id.next).performClick();
        TestMyApplication.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfigmAlertDialog);
        assertEquals("提交成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_title)).getText().toString());
        JsonObject charge = order.getAsJsonArray("Charges").get(0).getAsJsonObject();
        assertEquals(100, charge.get("DlDj").getAsInt());
        assertEquals(20, charge.get("DlSd").getAsInt());
        assertEquals(5, charge.get("DlQt").getAsInt());
        assertEquals(20, ChargeModel.getInstance().findOrderByOrderNo(num).getDlSd());
        assertEquals(Activity.RESULT_OK, shadowOf(cn).getResultCode());
        Intent cnResult = shadowOf(cn).getResultIntent();
        assertEquals(20, ((ChargeInfo) cnResult.getSerializableExtra("charge")).getDlSd());

        shadowOf(execute).receiveResult(cnIntent, Activity.RESULT_OK, Screens.delivered(cnResult));

        // HK costs, into the same ChargeInfo
        costs.getView().findViewById(R.id.execute_cost_hk).performClick();
        Intent hkIntent = shadowOf(execute).getNextStartedActivityForResult().intent;
        HKCostRegActivity hk = Robolectric.buildActivity(HKCostRegActivity.class, hkIntent).setup().get();
        assertEquals("30", text(hk, R.id.cost_oversea));
        ((EditText) hk.findViewById(R.id.cost_reg)).setText("300");
        hk.findViewById(R.id.next).performClick();
        TestMyApplication.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfigmAlertDialog
                && ShadowDialog.getLatestDialog().getOwnerActivity() != cn && shadowOf(hk).getResultIntent() != null);
        assertEquals(300, charge.get("HkDj").getAsInt());
        assertEquals(30, charge.get("HkGh").getAsInt());
        assertEquals(20, charge.get("DlSd").getAsInt());
        Intent hkResult = shadowOf(hk).getResultIntent();
        assertEquals(300, ((ChargeInfo) hkResult.getSerializableExtra("charge")).getHkDj());

        shadowOf(execute).receiveResult(hkIntent, Activity.RESULT_OK, Screens.delivered(hkResult));

        // the cost step has both charges and sends them without asking about missing costs; the finish step follows.
        // Each is the copy its screen handed back, so the older mainland one holds no HK costs, which the HK one keeps.
        synchronized (order) {
            order.remove("Charges");
        }
        Dialog before = ShadowDialog.getLatestDialog();
        execute.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(before == ShadowDialog.getLatestDialog());
        Orders.waitFor(execute, ExecuteFinishFragment.class);
        JsonObject sent = order.getAsJsonArray("Charges").get(0).getAsJsonObject();
        assertEquals(300, sent.get("HkDj").getAsInt());
        assertEquals(20, sent.get("DlSd").getAsInt());
        assertFalse(sent.has("id"));
    }

    /**
     * The cost screens of an unknown order send the costs under its number and show the server's
     * refusal; costs the server takes after the user has left the screen are saved, with no result or dialog.
     */
    @Test
    public void anUnknownOrderIsRefusedAndALeftScreenOnlySavesTheCosts() {
        Application app = RuntimeEnvironment.getApplication();
        TestMyApplication.login(app, "86:13600000002", 3);
        for (Class<? extends Activity> screen : Arrays.asList(CNCostRegActivity.class, HKCostRegActivity.class)) {
            Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("orderNum", "NOSUCH")).setup().get()
                    .findViewById(R.id.next).performClick();
            TestMyApplication.waitUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));

            String num = "C" + System.nanoTime();
            Orders.hold(JsonParser.parseString("{\"OrderNum\":\"" + num + "\",\"Charges\":[]}").getAsJsonObject());
            ActivityController<? extends Activity> left = Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("orderNum", num)).setup();
            ServerCalls.held(() -> {
                left.get().findViewById(R.id.next).performClick();
                ShadowDialog.getLatestDialog().cancel();
                left.pause().stop().destroy();
            });
            TestMyApplication.waitUntil(() -> ChargeModel.getInstance().findOrderByOrderNo(num) != null);
        }
    }
}
