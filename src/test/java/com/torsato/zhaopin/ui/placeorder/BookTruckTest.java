/*
 * Robolectric test that drives the truck-booking form from first field to saved templates. It
 * fills each chooser and the load time, then picks the load and unload places through the address
 * popup. Submit is checked three times: it is refused while a place is missing, it survives a
 * reply that is not JSON, and it then stores exactly one order on the in-memory test server with
 * the chosen values. The success dialog's template button carries that order into the template
 * screen twice. The server's order map and the database are shared static state, so counts are
 * taken before and compared as deltas.
 */
package com.torsato.zhaopin.ui.placeorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.Screens;
import com.torsato.zhaopin.ServerCalls;
import com.torsato.zhaopin.TestMyApplication;
import com.torsato.zhaopin.comon.Constant;
import com.torsato.zhaopin.db.DbHelper;
import com.torsato.zhaopin.db.entity.OrderTemplate;
import com.torsato.zhaopin.widget.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookTruckTest {

    /** opens an address field and picks province, city and area in the AddressPickerView */
    private static void pickAddress(Activity activity, int field, int province) {
        // Clicking the field opens the picker as a PopupWindow, and the shadow application only
        // remembers the newest one, so the lookup must follow the click with no other popup in
        // between.
        activity.findViewById(field).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView().findViewById(R.id.address_province)).performItemClick(null, province, 0);
        ((ListView) popup.getContentView().findViewById(R.id.address_city)).performItemClick(null, 1, 0);
        ((ListView) popup.getContentView().findViewById(R.id.address_area)).performItemClick(null, 1, 0);
        // The sure button is what writes the chosen names into the field; without it the field
        // stays empty and submit is refused.
        popup.getContentView().findViewById(R.id.address_picker_sure).performClick();
    }

    /**
     * Treats the last value in the server map's iteration order as the newest order; an empty map
     * makes get(-1) throw.
     */
    private static JsonObject newestOrder() {
        List<JsonObject> all = new ArrayList<>(TestMyApplication.server.orders.values());
        return all.get(all.size() - 1);
    }

    @Test
    public void bookingCreatesTheOrderAndItsDialogSavesTemplates() {
        TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13900000101", 4);
        Activity activity = Robolectric.buildActivity(BookTruckInfoActivity.class).setup().get();
        Screens.choose(activity, R.id.order_type, 0);
        Screens.choose(activity, R.id.truck_type, 2);
        Screens.choose(activity, R.id.customs_type, 1);
        Screens.choose(activity, R.id.port_transport, 0);
        Screens.choose(activity, R.id.goods_type, 2);
        // Chooser row 2 shows the duntruck7 string, and the same index is read from
        // CAR_TONNAGE_ARRAY to check the CarType that was sent.
        assertEquals(activity.getString(R.string.duntruck7), ((EditText) activity.findViewById(R.id.truck_type)).getText().toString());

        // The field shows a date dialog and then a time dialog. Each positive button is pressed
        // only after idling the main looper, so the next dialog has been posted and the field ends
        // as yyyy-MM-dd HH:mm.
        activity.findViewById(R.id.transport_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String loadTime = ((EditText) activity.findViewById(R.id.transport_time)).getText().toString();
        assertTrue(loadTime, loadTime.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        // the unload place is missing: refused, nothing sent
        pickAddress(activity, R.id.goods_loadsite, 0);
        // The count is taken before both the refused and the failed submit, so the later check
        // proves that only the third submit created an order.
        int orders = TestMyApplication.server.orders.size();
        activity.findViewById(R.id.submit).performClick();
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());

        pickAddress(activity, R.id.goods_discharge_site, 1);
        assertEquals("香港特别行政区九龙深水埗区", ((EditText) activity.findViewById(R.id.goods_discharge_site)).getText().toString());
        // a reply that is not JSON: the net error shows and the form stays
        ServerCalls.garbled(() -> {
            activity.findViewById(R.id.submit).performClick();
            Screens.awaitNetError();
        });
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.submit).performClick();
        // Success is recognised by the app's own AlertDialog class, which differs from the
        // platform dialogs the time pickers used.
        TestMyApplication.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(orders + 1, TestMyApplication.server.orders.size());
        JsonObject order = newestOrder();
        // Chooser row 0 of the order type is sent as 1; customs row 1 is sent as CdType 1.
        assertEquals(1, order.get("OrderType").getAsInt());
        assertEquals(String.valueOf(Constant.OrderCons.CAR_TONNAGE_ARRAY[2]), order.get("CarType").getAsString());
        assertEquals(loadTime, order.get("LoadTime").getAsString());
        assertEquals(1, order.get("CdType").getAsInt());
        // the port goes as the name the driver's port navigation knows
        assertEquals("深圳湾", order.get("PassPort").getAsString());
        // the picker's region ids are stored as the names the grab dialog and the order card print
        assertEquals("广东省深圳市福田区", order.get("LoadProvince").getAsString() + order.get("LoadCity").getAsString()
                + order.get("LoadAddr").getAsString());
        assertEquals("深水埗区", order.get("UnloadAddr").getAsString());
        // A freshly booked order starts with ExeState 0.
        assertEquals(0, order.get("ExeState").getAsInt());

        // "save as template" opens the template screen with the order's fields and closes the form
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Screens.tap presses the dialog's cancle button and returns the intent that started
        // SaveOrderTemplateActivity; the booking screen finishes at the same time.
        Intent next = Screens.tap(dialog.findViewById(R.id.cancle), activity, SaveOrderTemplateActivity.class);
        assertTrue(activity.isFinishing());

        long before = DbHelper.getInstance().getOrderTemplateDao().count();
        // Both passes reuse one intent, so two templates are saved from the same order.
        for (String title : new String[]{"深圳到九龙", "再存一次"}) {
            // as delivered: the extras are parcelled, so each screen gets its own template
            Activity save = Robolectric.buildActivity(SaveOrderTemplateActivity.class, Screens.delivered(next)).setup().get();
            ((EditText) save.findViewById(R.id.title_template)).setText(title);
            // This click is what makes the saved template's isTop equal 1.
            save.findViewById(R.id.isTop).performClick();
            save.findViewById(R.id.submit).performClick();
            assertEquals(save.getString(R.string.template_saved), ShadowToast.getTextOfLatestToast());
            assertTrue(save.isFinishing());
        }
        List<OrderTemplate> templates = DbHelper.getInstance().getOrderTemplateDao().loadAll();
        assertEquals(before + 2, templates.size());
        // With two templates appended, size - 2 is the first one saved, titled 深圳到九龙.
        OrderTemplate saved = templates.get(templates.size() - 2);
        assertEquals("深圳到九龙", saved.getTitle());
        assertEquals(1, saved.getIsTop());
        // The unload province and load time are copied from the order that was booked above.
        assertEquals("香港特别行政区", saved.getUnloadProvince());
        assertEquals(loadTime, saved.getLoadTime());
    }
}
