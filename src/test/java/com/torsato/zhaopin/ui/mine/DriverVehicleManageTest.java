/*
 * Exercises the driver and vehicle management screens against the stub server. Lists are filled
 * from the server, or from the local cache while the server is unreachable. One or two drivers, or
 * one vehicle, can be picked and returned as a result. Each entry opens the info screen for its
 * kind, a driver's auth info is resubmitted, and entries are updated and deleted. Drivers and
 * vehicles are first created through the app's own auth presenters, with await blocking until the
 * upload callback fires.
 */
package com.torsato.zhaopin.ui.mine;

import static com.torsato.zhaopin.Screens.awaitStarted;
import static com.torsato.zhaopin.Screens.click;
import static com.torsato.zhaopin.Screens.open;
import static com.torsato.zhaopin.Screens.pickPhoto;
import static com.torsato.zhaopin.Screens.tap;
import static com.torsato.zhaopin.ServerCalls.get;
import static com.torsato.zhaopin.ServerCalls.held;
import static com.torsato.zhaopin.ServerCalls.unreachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.Screens;
import com.torsato.zhaopin.TestMyApplication;
import com.torsato.zhaopin.db.entity.AuthInfo;
import com.torsato.zhaopin.db.entity.AuthPhotos;
import com.torsato.zhaopin.db.entity.BaseAuthInfo;
import com.torsato.zhaopin.db.entity.DriverItem;
import com.torsato.zhaopin.db.entity.VehicleInfo;
import com.torsato.zhaopin.mvp.model.impl.AuthInfoModelImpl;
import com.torsato.zhaopin.mvp.model.impl.VehicleModelImpl;
import com.torsato.zhaopin.mvp.presenter.impl.AuthPresenterImpl;
import com.torsato.zhaopin.mvp.presenter.impl.CarAuthPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.AuthViewer;
import com.torsato.zhaopin.server.StubServer;
import com.torsato.zhaopin.ui.MainActivity;
import com.torsato.zhaopin.ui.driverauth.DriverAuthInfoConfigmActivity;
import com.torsato.zhaopin.ui.vehicleauth.DWVehicleAuthInfoConfigmActivity;
import com.torsato.zhaopin.utils.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DriverVehicleManageTest {

    /** Submits through the app's own presenter, as the confirm screens do, and waits for the answer. */
    private static void await(java.util.function.Consumer<AuthViewer> upload) {
        // A one-slot array lets the anonymous viewer flag completion from its callback while
        // waitUntil polls it.
        final boolean[] done = new boolean[1];
        upload.accept(new AuthViewer() {
            @Override
            public void getAuthInfoCallback(AuthInfo dto) {
            }

            @Override
            public void uploadAuthSuccess() {
                done[0] = true;
            }

            @Override
            public void uploadAuthError() {
                // An upload error is turned into an AssertionError, so a failed setup upload is
                // never taken as success.
                throw new AssertionError("upload failed");
            }
        });
        TestMyApplication.waitUntil(() -> done[0]);
    }

    private static String photoFile() {
        // Every call rewrites the same photo.jpg in the app's files directory, so all photos of a
        // submission point at one path holding these five bytes.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 9, (byte) 0xFF, (byte) 0xD9});
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file.getPath();
    }

    private static void authenticateDriver(String name, String phone, boolean hk) {
        AuthInfo info = new AuthInfo();
        BaseAuthInfo base = new BaseAuthInfo();
        base.setName(name);
        base.setPhone(phone);
        base.setIDCard("440301198001012222");
        info.setBaseInfo(base);
        ArrayList<AuthPhotos> photos = new ArrayList<>();
        // Six photos, each given as a pair of photo type and front flag for setType and
        // setIsFront; the cached copy is later checked to hold all 6.
        for (int[] kind : new int[][]{{5, 1}, {1, 1}, {1, 0}, {3, 1}, {2, 1}, {4, 1}}) {
            AuthPhotos photo = new AuthPhotos();
            photo.setType(kind[0]);
            photo.setIsFront(kind[1]);
            photo.setUrl(photoFile());
            photos.add(photo);
        }
        info.setAuthPhotos(photos);
        await(viewer -> {
            AuthPresenterImpl presenter = new AuthPresenterImpl(RuntimeEnvironment.getApplication(), viewer);
            // hk picks the upload method. A driver sent through uploadHKDriverAuthInfo shows as
            // 香港司机 in the list and opens HKDriverInfoActivity.
            if (hk) {
                presenter.uploadHKDriverAuthInfo(info);
            } else {
                presenter.uploadDriverAuthInfo(info);
            }
        });
    }

    private static void authenticateCar(int carType, String plate) {
        VehicleInfo car = new VehicleInfo();
        car.setCarType(carType);
        car.setHkNO("HK-" + plate);
        car.setDlNO(plate);
        // Tonnage depends on the type: carType 1 gives 20 and any other gives 5, which is why the
        // second vehicle's row reads 吨位:5.
        car.setTonnage(carType == 1 ? "20" : "5");
        car.setCarSize("6*2.3*2.5");
        car.setBrandHead("粤Z");
        car.setCIQID("C-" + plate);
        car.setICNO("IC-" + plate);
        car.setJGNO("JG-" + plate);
        car.setFBDLNO("FB-" + plate);
        car.setGpsAccount("gps");
        car.setGpsPassWord("secret");
        car.setGpsCarID("GPS-" + plate);
        car.setTravelLicenseUrl(photoFile());
        await(viewer -> new CarAuthPresenterImpl(RuntimeEnvironment.getApplication(), viewer).uploadAuthInfo(car));
    }

    /** Waits for the list and lays its rows out. */
    private static RecyclerView rows(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Waits for an adapter, checks the row count, then lays the list out so that getChildAt
        // returns row views.
        TestMyApplication.waitUntil(() -> list.getAdapter() != null);
        assertEquals(count, list.getAdapter().getItemCount());
        Screens.layOut(list);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        return Screens.text(list.getChildAt(row), id);
    }

    @Test
    public void driversListWithTheCacheAsFallbackAndPickOneOrTwo() {
        TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13900000201", 1);
        // Only the first driver gets an account and a token, which makes it show as online with a
        // login time; the second has neither and shows as offline.
        StubServer.Account online = TestMyApplication.server.newAccount("86:13700000201", StringUtil.md5("abc123"), "王一", 3);
        TestMyApplication.server.newToken(online);
        authenticateDriver("王一一一", "13700000201", false);
        authenticateDriver("陈二二二", "13700000202", true);

        RecyclerView list = rows(open(DriverManageActivity.class, null), 2);
        assertEquals("姓名:王一一一/司机/在线", text(list, 0, R.id.driver_name) + "/" + text(list, 0, R.id.driver_type)
                + "/" + text(list, 0, R.id.driver_state));
        assertEquals("姓名:陈二二二/香港司机/离线", text(list, 1, R.id.driver_name) + "/" + text(list, 1, R.id.driver_type)
                + "/" + text(list, 1, R.id.driver_state));
        // the driver who logged in shows when, the other one no time
        String loginTime = text(list, 0, R.id.driver_login_time);
        // The online driver's login time follows the prefix as yyyy/MM/dd HH:mm:ss; the offline
        // driver's field holds the prefix alone.
        assertTrue(loginTime, loginTime.matches("登录时间:\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("登录时间:", text(list, 1, R.id.driver_login_time));
        // With the server unreachable, the list still shows both drivers from the cache the
        // earlier load filled.
        unreachable(() -> assertEquals("姓名:陈二二二",
                text(rows(open(DriverManageActivity.class, null), 2), 1, R.id.driver_name)));

        Intent pick = new Intent().putExtra(DriverManageActivityFragment.ISPICK_KEY, true);
        // confirmed before the list has come: no pick yet
        held(() -> {
            // held keeps the list request from answering while the menu's confirm is pressed, so
            // the please-select toast shows and the screen stays open.
            DriverManageActivity early = open(DriverManageActivity.class, pick);
            shadowOf(early).clickMenuItem(R.id.configm);
            assertEquals(early.getString(R.string.plase_select_driver), ShadowToast.getTextOfLatestToast());
            assertFalse(early.isFinishing());
        });
        DriverManageActivity one = open(DriverManageActivity.class, pick);
        RecyclerView oneList = rows(one, 2);
        CheckBox picked = oneList.getChildAt(1).findViewById(R.id.pick);
        picked.setChecked(true);
        // the picked row's view reused for the other driver shows no pick, and back again shows it
        RecyclerView.ViewHolder holder = oneList.getChildViewHolder(oneList.getChildAt(1));
        // Rebinding the checked row's holder to position 0 clears the box, and rebinding it to 1
        // restores it, so a pick belongs to a position, not to a reused view.
        oneList.getAdapter().bindViewHolder(holder, 0);
        assertFalse(picked.isChecked());
        oneList.getAdapter().bindViewHolder(holder, 1);
        assertTrue(picked.isChecked());
        shadowOf(one).clickMenuItem(R.id.configm);
        assertTrue(one.isFinishing());
        // The picked driver comes back in the result intent under Drivers.
        assertEquals("陈二二二", ((DriverItem) shadowOf(one).getResultIntent().getSerializableExtra("Drivers")).getName());

        DriverManageActivity two = open(DriverManageActivity.class, pick);
        RecyclerView pickList = rows(two, 2);
        ((CheckBox) pickList.getChildAt(0).findViewById(R.id.pick)).setChecked(true);
        ((CheckBox) pickList.getChildAt(1).findViewById(R.id.pick)).setChecked(true);
        shadowOf(two).clickMenuItem(R.id.configm);
        // With two drivers ticked, confirm opens a dialog; choosing its two option and confirming
        // finishes with 陈二二二 as the result.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.two)).setChecked(true);
        dialog.findViewById(R.id.configm).performClick();
        assertTrue(two.isFinishing());
        assertEquals("陈二二二", ((DriverItem) shadowOf(two).getResultIntent().getSerializableExtra("Drivers")).getName());
    }

    /** A delete on the info screen fails while the server is unreachable (its loading dialog closes, the screen stays), then one goes through. */
    private static void deleteAfterAFailedDelete(Activity info) {
        // The first delete runs against an unreachable server. The loading dialog is taken right
        // after the click and awaited until it closes.
        unreachable(() -> {
            info.findViewById(R.id.del).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            TestMyApplication.waitUntil(() -> !loading.isShowing());
        });
        assertFalse(info.isFinishing());
        info.findViewById(R.id.del).performClick();
        TestMyApplication.waitUntil(info::isFinishing);
    }

    @Test
    public void aDriverShowsItsAuthInfoIsResubmittedAfterReviewAndDeleted() {
        TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13900000211", 1);
        // The mainland driver's own account, created with authStatus 0. Its userId reads both the
        // local cache and the server's auth info.
        StubServer.Account mainland = TestMyApplication.server.newAccount("86:13700000211", StringUtil.md5("abc123"), "", 0);
        authenticateDriver("张大陆司机", "13700000211", false);
        authenticateDriver("李香港司机", "13700000212", true);
        DriverManageActivity manage = open(DriverManageActivity.class, null);
        RecyclerView list = rows(manage, 2);
        // offline, a driver with nothing cached yet tells the net error and opens nothing
        unreachable(() -> {
            list.getChildAt(0).performClick();
            Screens.awaitNetError();
        });
        // Peeking, rather than taking, the next started activity confirms that nothing opened.
        assertNull(shadowOf(manage).peekNextStartedActivity());

        // Online, each row opens the info screen for its kind: the mainland driver opens
        // DriverInfoActivity, the HK driver HKDriverInfoActivity.
        list.getChildAt(0).performClick();
        Intent mainlandInfo = awaitStarted(manage, DriverInfoActivity.class);
        list.getChildAt(1).performClick();
        Intent hkInfo = awaitStarted(manage, HKDriverInfoActivity.class);
        // caching the HK driver's info left the mainland driver's own
        AuthInfo cached = AuthInfoModelImpl.getInstance().getAuthInfo(mainland.userId);
        // The cached entry still holds the mainland driver's name and all six photos.
        assertEquals("张大陆司机", cached.getBaseInfo().getName());
        assertEquals(6, cached.getAuthPhotos().size());

        DriverInfoActivity info = open(DriverInfoActivity.class, mainlandInfo);
        assertEquals("13700000211", ((TextView) info.findViewById(R.id.hk_vehicle_license)).getText().toString());
        info.findViewById(R.id.next).performClick();
        // In this state, next only shows the authing toast and starts nothing.
        assertEquals(info.getString(R.string.authing), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(info).getNextStartedActivity());

        // With the account's authStatus set to 2 on the stub server, the list is clicked again so
        // a fresh info screen gets that state, and its next button now leads to the confirm
        // screen.
        mainland.authStatus = 2;
        list.getChildAt(0).performClick();
        DriverInfoActivity refused = open(DriverInfoActivity.class, awaitStarted(manage, DriverInfoActivity.class));
        // The server's photos before resubmission, compared afterwards to show they were sent back
        // unchanged.
        String photosBefore = get("user/GetSjAuthInfo?userId=" + mainland.userId).get("AuthPhotos").toString();
        DriverAuthInfoConfigmActivity confirm = open(DriverAuthInfoConfigmActivity.class,
                click(refused, R.id.next, DriverAuthInfoConfigmActivity.class));
        // the server's photos are accepted as they are
        confirm.findViewById(R.id.next).performClick();
        awaitStarted(confirm, MainActivity.class);
        // The resubmission puts the account's status back to 1.
        assertEquals(1, mainland.authStatus);
        JsonObject resubmitted = get("user/GetSjAuthInfo?userId=" + mainland.userId);
        assertEquals(photosBefore, resubmitted.get("AuthPhotos").toString());
        assertEquals("13700000211", resubmitted.getAsJsonObject("BaseInfo").get("Phone").getAsString());

        HKDriverInfoActivity hk = open(HKDriverInfoActivity.class, hkInfo);
        // The HK driver's user id, taken from the intent, names its cache entry, which must be
        // gone after the delete.
        int hkId = ((AuthInfo) hkInfo.getSerializableExtra("auth_info")).getUserId();
        deleteAfterAFailedDelete(hk);
        assertNull(AuthInfoModelImpl.getInstance().getAuthInfo(hkId));
        // After the delete the list has one row whether the server is reachable or not.
        assertEquals("姓名:张大陆司机", text(rows(open(DriverManageActivity.class, null), 1), 0, R.id.driver_name));
        unreachable(() -> assertEquals("姓名:张大陆司机",
                text(rows(open(DriverManageActivity.class, null), 1), 0, R.id.driver_name)));
    }

    @Test
    public void vehiclesListWithTheCacheAsFallbackAndPickOne() {
        TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13900000221", 1);
        authenticateCar(1, "粤B22101");
        authenticateCar(2, "粤B22102");

        RecyclerView list = rows(open(VehicleManageActivity.class, null), 2);
        // Rows follow the order of authentication: row 0 has the first plate, and row 1 is the
        // type-2 vehicle with tonnage 5.
        assertEquals("大陆车牌:粤B22101", text(list, 0, R.id.car_chinanum));
        assertEquals("吨位:5", text(list, 1, R.id.car_tonnage));
        unreachable(() -> assertEquals("大陆车牌:粤B22102",
                text(rows(open(VehicleManageActivity.class, null), 2), 1, R.id.car_chinanum)));

        // Opened with the picker extra, a row click finishes the screen with that vehicle as the
        // Truck result.
        VehicleManageActivity picker = open(VehicleManageActivity.class, new Intent().putExtra("picker", 3));
        rows(picker, 2).getChildAt(1).performClick();
        assertTrue(picker.isFinishing());
        assertEquals("粤B22102", ((VehicleInfo) shadowOf(picker).getResultIntent().getSerializableExtra("Truck")).getDlNO());
    }

    @Test
    public void aVehicleOpensByTypeIsUpdatedAndDeleted() {
        TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13900000231", 1);
        authenticateCar(1, "粤B23101");
        authenticateCar(2, "粤B23102");
        VehicleManageActivity manage = open(VehicleManageActivity.class, null);
        RecyclerView list = rows(manage, 2);
        // The type-1 vehicle opens VehicleInfoActivity and the type-2 one opens
        // DWVehicleInfoActivity.
        VehicleInfoActivity hg = open(VehicleInfoActivity.class, tap(list.getChildAt(0), manage, VehicleInfoActivity.class));
        DWVehicleInfoActivity dw = open(DWVehicleInfoActivity.class, tap(list.getChildAt(1), manage, DWVehicleInfoActivity.class));

        VehicleInfo before = (VehicleInfo) dw.getIntent().getSerializableExtra("auth_info");
        DWVehicleAuthInfoConfigmActivity confirm = open(DWVehicleAuthInfoConfigmActivity.class,
                click(dw, R.id.update, DWVehicleAuthInfoConfigmActivity.class));
        ((TextView) confirm.findViewById(R.id.dw)).setText("8");
        // the server's licence photo is accepted as it is
        confirm.findViewById(R.id.next).performClick();
        awaitStarted(confirm, MainActivity.class);
        // The server still holds two cars, so the update changed the entry with the same gid
        // instead of adding one; its tonnage is now 8 and its licence URL is unchanged.
        assertEquals(2, get("user/GetAllCarMgrInfo").getAsJsonArray("Cars").size());
        assertEquals("8", TestMyApplication.server.cars.get(before.getGid()).get("Tonnage").getAsString());
        assertEquals(before.getTravelLicenseUrl(),
                TestMyApplication.server.cars.get(before.getGid()).get("TravelLicenseUrl").getAsString());

        String hgGid = ((VehicleInfo) hg.getIntent().getSerializableExtra("auth_info")).getGid();
        // The delete removes the car from the server's store and from the VehicleModelImpl cache.
        deleteAfterAFailedDelete(hg);
        assertNull(TestMyApplication.server.cars.get(hgGid));
        assertNull(VehicleModelImpl.getInstance().findByGid(hgGid));
    }

    /** Deletes on the info screen while the list's screen is away behind it, then goes back to the list. */
    private static void deleteAndComeBack(ActivityController<?> list, Activity info) {
        // The list screen is paused and stopped first, so that coming back runs restart and
        // resume, and the list must reload there.
        list.pause().stop();
        info.findViewById(R.id.del).performClick();
        TestMyApplication.waitUntil(info::isFinishing);
        list.restart().resume();
    }

    @Test
    public void backFromDeletingADriverOrAVehicleTheListShowsWhatTheServerHolds() {
        TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13900000241", 1);
        authenticateDriver("赵删除", "13700000241", true);
        authenticateDriver("钱留下", "13700000242", false);
        ActivityController<DriverManageActivity> drivers = Robolectric.buildActivity(DriverManageActivity.class).setup();
        RecyclerView driverList = rows(drivers.get(), 2);
        driverList.getChildAt(0).performClick();
        HKDriverInfoActivity driver = open(HKDriverInfoActivity.class, awaitStarted(drivers.get(), HKDriverInfoActivity.class));
        deleteAndComeBack(drivers, driver);
        // The row count drops to one only after the reload answers, so the test polls for it.
        TestMyApplication.waitUntil(() -> driverList.getAdapter().getItemCount() == 1);
        assertEquals("姓名:钱留下", Screens.row(driverList, 0, R.id.driver_name));

        // Vehicles go through the same delete-and-return path, leaving only the second plate.
        authenticateCar(1, "粤B24101");
        authenticateCar(2, "粤B24102");
        ActivityController<VehicleManageActivity> cars = Robolectric.buildActivity(VehicleManageActivity.class).setup();
        RecyclerView carList = rows(cars.get(), 2);
        VehicleInfoActivity car = open(VehicleInfoActivity.class, tap(carList.getChildAt(0), cars.get(), VehicleInfoActivity.class));
        deleteAndComeBack(cars, car);
        TestMyApplication.waitUntil(() -> carList.getAdapter().getItemCount() == 1);
        assertEquals("大陆车牌:粤B24102", Screens.row(carList, 0, R.id.car_chinanum));
    }
}
