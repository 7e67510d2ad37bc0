/*
 * Robolectric tests of the used-truck list on MainActivity's second tab, the form that posts a
 * truck with four photos, and a truck's detail screen. Trucks go to the stub server through
 * Placards.postCar, which uploads four small images per truck, and secondTabList selects tab 1 and
 * idles the main looper so the tab's fragment is in place before its list is looked up. Lists page
 * in 20s, newest first, and a refresh resets them to one page. ServerCalls.unreachable and held
 * wrap screen builds to check the offline cache and answers that arrive after a screen is gone.
 */
package com.torsato.zhaopin.ui.placard;

import static com.torsato.zhaopin.TestMyApplication.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.Screens;
import com.torsato.zhaopin.ServerCalls;
import com.torsato.zhaopin.TestMyApplication;
import com.torsato.zhaopin.db.entity.UsedCarInfo;
import com.torsato.zhaopin.mvp.model.impl.UsedCarInfoModelImpl;
import com.torsato.zhaopin.server.StubServer;
import com.torsato.zhaopin.ui.MainActivity;
import com.torsato.zhaopin.ui.graporder.UsedCarDetailActivity;
import com.torsato.zhaopin.ui.placeorder.SubUsedCarInfoActivity;
import com.torsato.zhaopin.ui.placeorder.SubUsedCarInfoFragment;
import com.torsato.zhaopin.utils.SharedPfUtil;
import com.torsato.zhaopin.widget.UsedCarItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class UsedTrucksTest {

    /**
     * Selecting the tab only queues the fragment change; idling the main looper runs it, so
     * Placards.list finds the used-car fragment and not the first tab's.
     */
    static RecyclerView secondTabList(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(1).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return Placards.list(main);
    }

    @Test
    public void secondTabPagesRefreshesShowsTheCacheOfflineAndARowOpensTheTruck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.Account seller = TestMyApplication.login(app, "86:13904000011", 6);
        String token = SharedPfUtil.getToken(app, seller.phone);
        // 22 trucks: 20 on the first page with 东风22号 on top, and 东风2号 and 东风1号 on the second.
        for (int i = 1; i <= 22; i++) {
            Placards.postCar(token, "东风" + i + "号");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(1).select();
        // a network change that comes before the picked tab has made its view
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION))) {
            receiver.onReceive(main, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // The list is looked up only after the receivers ran; secondTabList reselects tab 1 and
        // idles, letting the fragment finish its view.
        RecyclerView list = secondTabList(main);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        assertTrue(Screens.row(list, 0, R.id.car_vendor).contains("东风22号"));
        // no tab strip and no add button on this tab
        assertEquals(View.GONE, main.findViewById(R.id.tab_main_fragment).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fab).getVisibility());

        Placards.scrollToEnd(list);
        waitUntil(() -> list.getAdapter().getItemCount() > 20);
        assertTrue(Screens.row(list, 20, R.id.car_vendor).contains("东风2号"));
        assertTrue(Screens.row(list, 21, R.id.car_vendor).contains("东风1号"));

        // After a 23rd post the pull resets the list to 20 rows with the new truck on top.
        Placards.postCar(token, "东风23号");
        Placards.pull((SwipeRefreshLayout) main.findViewById(R.id.refresh_layout));
        waitUntil(() -> list.getAdapter().getItemCount() == 20 && Screens.row(list, 0, R.id.car_vendor).contains("东风23号"));

        ServerCalls.unreachable(() -> {
            // A fresh screen built while the server cannot be reached must show, on its second
            // tab, the 20 trucks the last refresh cached.
            RecyclerView cached = secondTabList(Robolectric.buildActivity(MainActivity.class).setup().get());
            waitUntil(() -> cached.getAdapter().getItemCount() == 20);
            assertTrue(Screens.row(cached, 0, R.id.car_vendor).contains("东风23号"));
        });

        // After the refresh, row 1 is 东风22号; the intent carries its id under order, which the
        // cache lookup below uses.
        Intent open = Screens.tap(Screens.rowView(list, 1).findViewById(R.id.item_task), main, UsedCarDetailActivity.class);
        UsedCarDetailActivity detail = Robolectric.buildActivity(UsedCarDetailActivity.class, open).setup().get();
        assertTrue(((TextView) detail.findViewById(R.id.car_price)).getText().toString().contains("15.5"));
        assertTrue(((TextView) detail.findViewById(R.id.car_tonnage)).getText().toString().contains("43"));
        assertEquals("车况好", ((TextView) detail.findViewById(R.id.car_detail)).getText().toString());
        TextView name = detail.findViewById(R.id.user_name);
        waitUntil(() -> name.getText().toString().contains(seller.name));
        // The truck is read back from the model's cache by that id, and its first and fourth image
        // URLs must serve the bytes postCar uploaded: {1,2,3} and {4,2,3}, the first byte being
        // the upload's index.
        UsedCarInfo shown = UsedCarInfoModelImpl.getInstance().findUsedCarInfo(open.getStringExtra("order"));
        assertArrayEquals(new byte[]{1, 2, 3}, ServerCalls.fetch(shown.getUrl1()));
        assertArrayEquals(new byte[]{4, 2, 3}, ServerCalls.fetch(shown.getUrl4()));
    }

    /** an empty first load (offline, nothing cached) no longer stops the paging of a later full page */
    @Test
    public void aFullRefreshAfterAnEmptyFirstLoadPagesOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String token = SharedPfUtil.getToken(app, TestMyApplication.login(app, "86:13904000013", 6).phone);
        // 21 trucks: the pull gives the full page of 20 and the scroll brings the 21st.
        for (int i = 1; i <= 21; i++) {
            Placards.postCar(token, "解放" + i + "号");
        }
        Placards.pagesOnAfterAnEmptyFirstLoad(UsedTrucksTest::secondTabList);
    }

    /**
     * the seller's details that answer a detail screen the user has already left are dropped (a
     * crash in the answer's handler ends in the request's error consumer, which tells a net error)
     */
    @Test
    public void theSellersDetailsForALeftDetailScreenAreDropped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.Account seller = TestMyApplication.login(app, "86:13904000014", 6);
        String id = Placards.postCar(SharedPfUtil.getToken(app, seller.phone), "陕汽");
        // the truck in the cache, as the list's load leaves it (the list itself loads more than once,
        // and each load clears the cache first)
        UsedCarInfoModelImpl.getInstance().save(new Gson().fromJson(ServerCalls.call("usedcar/GetList", "",
                "{\"StartIndex\":0,\"Count\":1}").getAsJsonArray("usedCarInfoList").get(0), UsedCarInfo.class));
        // The detail screen finds the truck by the order extra, so it must already be in the cache
        // saved just above.
        Intent open = new Intent(app, UsedCarDetailActivity.class).putExtra("order", id);
        List<Throwable> crashes = new ArrayList<>();
        // RxJava errors are collected, and the finally block restores the default handler even if
        // the wait fails.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // The first screen is set up and destroyed while answers are held, so its seller
            // answer lands after it is gone.
            ServerCalls.held(() -> Robolectric.buildActivity(UsedCarDetailActivity.class, open).setup().pause().stop().destroy());
            // a screen opened after it: its own answer comes after the left screen's one
            TextView name = Robolectric.buildActivity(UsedCarDetailActivity.class, open).setup().get().findViewById(R.id.user_name);
            waitUntil(() -> name.getText().toString().contains(seller.name));
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        // Both checks are needed: a crash in the late handler would show either as a collected
        // error or, through the error consumer, as a toast.
        assertEquals(Collections.emptyList(), crashes);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void postRefusesAMissingPhotoThenSendsTheTruckAndItsFourPhotos() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.Account seller = TestMyApplication.login(app, "86:13904000012", 6);
        SubUsedCarInfoActivity act = Robolectric.buildActivity(SubUsedCarInfoActivity.class).setup().get();
        // Six fields but no description and no photos: the first next is refused with the
        // incomplete-form toast and no dialog.
        Screens.fill(act, R.id.input_vendor, "江淮", R.id.input_age, "5", R.id.input_mileage, "90000",
                R.id.input_head, "格尔发", R.id.input_price, "20万", R.id.input_tonnage, "30");
        act.findViewById(R.id.next).performClick();
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // an age past what the form's number holds is refused the same way
        Screens.fill(act, R.id.input_describe, "一手车", R.id.input_age, "99999999999");
        // The count check shows this click raised a new toast instead of leaving the earlier one
        // as the latest.
        int toasts = ShadowToast.shownToastCount();
        act.findViewById(R.id.next).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Screens.fill(act, R.id.input_age, "5");
        // Photos 1 to 3 are picked, pic1 and pic3 with true and pic2 with false; with pic4 still
        // empty, the toast repeats pic4's own des label, so the form names the missing photo.
        Screens.pickPhoto(act, R.id.pic1, true, new byte[]{11});
        Screens.pickPhoto(act, R.id.pic2, false, new byte[]{12});
        Screens.pickPhoto(act, R.id.pic3, true, new byte[]{13});
        act.findViewById(R.id.next).performClick();
        String pic4 = ((TextView) act.findViewById(R.id.pic4).findViewById(R.id.des)).getText().toString();
        assertEquals(pic4, ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Screens.pickPhoto(act, R.id.pic4, false, new byte[]{14});
        act.findViewById(R.id.next).performClick();
        // With all four photos the post goes through, judged by the sub_success dialog.
        waitUntil(() -> act.getString(R.string.sub_success).equals(Placards.dialogTitle()));

        // The seller's own list, read with their token, has the new truck first; each urlN must
        // serve byte 10+N, so photo N went to slot N: pic1 gives {11}, pic4 gives {14}.
        JsonObject car = ServerCalls.call("usedcar/GetMy?userId=" + seller.userId, SharedPfUtil.getToken(app, seller.phone),
                "{\"StartIndex\":0,\"Count\":20}").getAsJsonArray("usedCarInfoList").get(0).getAsJsonObject();
        assertEquals("江淮", car.get("carVendor").getAsString());
        assertEquals(30, car.get("carTonnage").getAsInt());
        for (int i = 1; i <= 4; i++) {
            assertArrayEquals(new byte[]{(byte) (10 + i)}, ServerCalls.fetch(car.get("url" + i).getAsString()));
        }

        // answers that come after the user has left the form are dropped
        ActivityController<SubUsedCarInfoActivity> left = Robolectric.buildActivity(SubUsedCarInfoActivity.class).setup();
        SubUsedCarInfoFragment form = (SubUsedCarInfoFragment) left.get().getSupportFragmentManager()
                .findFragmentById(R.id.sub_used_car_info_fragment);
        left.pause().stop().destroy();
        // success and failNoLogin are called on the destroyed form; the test passes only if
        // neither throws.
        form.success();
        form.failNoLogin();
    }

    @Test
    public void aTruckItemMadeWithAStyleShowsTheTruck() {
        // Built with the three-argument constructor and a null AttributeSet, the view must still
        // hold its car_vendor row and show the vendor as given.
        UsedCarItemView item = new UsedCarItemView(RuntimeEnvironment.getApplication(), null, 0);
        UsedCarInfo truck = new UsedCarInfo();
        truck.setCarVendor("东风");
        truck.setUpdateTime("2026/12/01 10:00:00");
        item.setUsedCarInfo(truck);
        assertEquals("东风", Screens.text(item, R.id.car_vendor));
    }
}
