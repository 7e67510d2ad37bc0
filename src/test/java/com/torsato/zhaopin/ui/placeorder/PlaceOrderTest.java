/*
 * Robolectric tests of the customer's order list screen and of the offline banner. The first test
 * books two orders directly through OrderPresenterImpl, waiting for each bookSucceed callback. It
 * then opens PlaceOrderActivity and drives the toolbar filters, opens one row on
 * CustomerOrderInfoActivity and checks its labelled fields, and follows the add button to the
 * booking form. It ends by feeding list data to a fragment whose activity has been destroyed. The
 * second test flips the shadowed network state on three screens and checks the banner each time.
 */
package com.torsato.zhaopin.ui.placeorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.Screens;
import com.torsato.zhaopin.TestMyApplication;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.mvp.model.impl.OrderModelImpl;
import com.torsato.zhaopin.mvp.presenter.impl.OrderPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.BookCarViewer;
import com.torsato.zhaopin.net.req.ReqBookCarOrderDTO;
import com.torsato.zhaopin.ui.MainActivity;
import com.torsato.zhaopin.ui.MyPlacard.MyPlacardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest {

    /** the order numbers on the rows of the current list */
    private static List<String> shownOrders(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.order_list);
        // Laying the RecyclerView out is what creates its child rows; only the attached rows are
        // read, not the adapter's whole data.
        Screens.layOut(list);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row's work_name text is its order number.
            shown.add(Screens.text(list.getChildAt(i), R.id.work_name));
        }
        return shown;
    }

    private static void filter(Activity activity, int item) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // performIdentifierAction runs the item's handler as a tap would, and idling then runs
        // whatever that handler posted, before the list is read.
        toolbar.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myTruckOrdersListFiltersAndOpenOneOnTheOrderCard() {
        Application app = RuntimeEnvironment.getApplication();
        TestMyApplication.login(app, "86:13900000201", 4);
        final List<OrderInfo> booked = new ArrayList<>();
        // Only bookSucceed records anything; waitUntil then polls the booked list.
        OrderPresenterImpl presenter = new OrderPresenterImpl(OrderModelImpl.getInstance(), new BookCarViewer() {
            public void initOrderInfo(OrderInfo orderDetail) { }
            public void bookSucceed(OrderInfo order) { booked.add(order); }
            public void showError(String errorMsg) { }
        });
        // The first argument 1 marks an import and the 0 below marks an export, as the only_import
        // and only_export filters then show. The 5 is the truck type, which the card prints as
        // 车型：5.
        presenter.bookCarOrder(new ReqBookCarOrderDTO(1, 5, "2030-01-02 08:00", 0, "深圳湾", "电子",
                "广东省", "深圳市", "南山区", "香港特别行政区", "九龙", "油尖旺区"));
        TestMyApplication.waitUntil(() -> booked.size() == 1);
        presenter.bookCarOrder(new ReqBookCarOrderDTO(0, 3, "2030-01-03 09:30", 0, "皇岗", "水果",
                "香港特别行政区", "新界", "沙田区", "广东省", "东莞市", "长安镇"));
        TestMyApplication.waitUntil(() -> booked.size() == 2);
        String importNum = booked.get(0).getOrderNum();
        String exportNum = booked.get(1).getOrderNum();

        Activity activity = Robolectric.buildActivity(PlaceOrderActivity.class).setup().get();
        // The list loads asynchronously, so the test waits until both rows are present.
        TestMyApplication.waitUntil(() -> shownOrders(activity).size() == 2);
        assertTrue(shownOrders(activity).contains(importNum));

        filter(activity, R.id.only_import);
        assertEquals(activity.getString(R.string.only_import),
                ((TextView) activity.findViewById(R.id.menu_title_main)).getText().toString());
        assertTrue(shownOrders(activity).contains(importNum));
        assertFalse(shownOrders(activity).contains(exportNum));
        filter(activity, R.id.only_export);
        assertTrue(shownOrders(activity).contains(exportNum));
        assertFalse(shownOrders(activity).contains(importNum));

        // Ignoring the export through the model singleton makes the ignored filter list it first,
        // and drops it from the export filter.
        OrderModelImpl.getInstance().setOrderIgnored(OrderModelImpl.getInstance().findOrderByOrderNo(exportNum));
        filter(activity, R.id.ignored);
        assertEquals(exportNum, shownOrders(activity).get(0));
        filter(activity, R.id.only_export);
        assertFalse(shownOrders(activity).contains(exportNum));
        filter(activity, R.id.all_orders);
        // The all-orders view shows both orders again, the ignored one included.
        TestMyApplication.waitUntil(() -> shownOrders(activity).size() == 2);

        // a row opens the order on the order card
        RecyclerView list = activity.findViewById(R.id.order_list);
        // The row's child index equals its position in shownOrders, because both come from the
        // same attached children.
        Intent detail = Screens.tap(list.getChildAt(shownOrders(activity).indexOf(importNum)).findViewById(R.id.item_task),
                activity, CustomerOrderInfoActivity.class);
        Activity info = Robolectric.buildActivity(CustomerOrderInfoActivity.class, detail).setup().get();
        assertEquals(importNum, ((TextView) info.findViewById(R.id.work_name)).getText().toString());
        assertEquals("装货时间：2030-01-02 08:00", ((TextView) info.findViewById(R.id.work_time)).getText().toString());
        assertEquals("车型：5", ((TextView) info.findViewById(R.id.work_type)).getText().toString());
        // The card joins province, city and area after its label, as 广东省深圳市南山区 from the first
        // booking.
        assertEquals("装货地点：广东省深圳市南山区", ((TextView) info.findViewById(R.id.work_add)).getText().toString());
        assertEquals("卸货地点：香港特别行政区九龙油尖旺区", ((TextView) info.findViewById(R.id.recruit_detail)).getText().toString());
        assertEquals("通关口岸：深圳湾", ((TextView) info.findViewById(R.id.update_time)).getText().toString());

        // the list shows its tab strip, and its add button books a truck
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tab_main_fragment).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab).getVisibility());
        // Screens.click presses the button and checks that the next screen is
        // BookTruckInfoActivity.
        Screens.click(activity, R.id.fab, BookTruckInfoActivity.class);

        // a list answer that comes after the user has left is dropped
        ActivityController<PlaceOrderActivity> left = Robolectric.buildActivity(PlaceOrderActivity.class).setup();
        // The fragment is held before the activity is destroyed; the test passes if the late
        // update after destroy returns without throwing.
        BookTruckFragment orders = (BookTruckFragment) left.get().getSupportFragmentManager().findFragmentById(R.id.fragment_main);
        left.pause().stop().destroy();
        orders.updateAllListData(booked);
    }

    private static void setConnected(Application app, boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        // Changing the shadow's active network alone notifies nothing; the CONNECTIVITY_ACTION
        // broadcast makes the receivers re-read it, and idling delivers that broadcast.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectivityBannerFollowsTheNetworkOnTheThreeTabScreens() {
        Application app = RuntimeEnvironment.getApplication();
        TestMyApplication.login(app, "86:13900000202", 4);
        for (Class<? extends Activity> screen : new Class[]{MainActivity.class, PlaceOrderActivity.class, MyPlacardActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            View banner = activity.findViewById(R.id.network_error);
            // The banner must start hidden on each screen; after the first screen, the last
            // setConnected(true) leaves the network connected for the next one.
            assertEquals(screen.getName(), View.GONE, banner.getVisibility());
            setConnected(app, false);
            assertEquals(screen.getName(), View.VISIBLE, banner.getVisibility());
            setConnected(app, true);
            assertEquals(screen.getName(), View.GONE, banner.getVisibility());
        }
    }
}
