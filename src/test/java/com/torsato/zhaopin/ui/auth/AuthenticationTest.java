/*
 * Robolectric tests that walk the authentication screens end to end against the stub server that
 * TestMyApplication logs into. Each flow opens a screen with open and moves on with the Intent
 * that click records for the expected next class. It enters text with fill and photos with
 * pickPhoto, then submits the confirm screen. The test then reads back what the server stored,
 * through ServerCalls.get or the server's own maps, and compares it field by field, with photo
 * lists compared as Type/IsFront pairs built by kinds. Other tests cover screen recreation
 * mid-pick, the hub's four buttons, the presenter's cache rule and the checks that keep a step
 * from advancing.
 */
package com.torsato.zhaopin.ui.auth;

import static com.torsato.zhaopin.Screens.awaitStarted;
import static com.torsato.zhaopin.Screens.click;
import static com.torsato.zhaopin.Screens.fill;
import static com.torsato.zhaopin.Screens.open;
import static com.torsato.zhaopin.Screens.pickPhoto;
import static com.torsato.zhaopin.ServerCalls.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.TestMyApplication;
import com.torsato.zhaopin.db.entity.AuthInfo;
import com.torsato.zhaopin.mvp.model.impl.AuthInfoModelImpl;
import com.torsato.zhaopin.mvp.presenter.impl.AuthPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.AuthViewer;
import com.torsato.zhaopin.server.StubServer;
import com.torsato.zhaopin.ui.MainActivity;
import com.torsato.zhaopin.ui.dispatchactive.DispatchActiveActivity;
import com.torsato.zhaopin.ui.driverauth.DriverAuthActivity;
import com.torsato.zhaopin.ui.driverauth.DriverAuthInfoActivity;
import com.torsato.zhaopin.ui.driverauth.DriverAuthInfoConfigmActivity;
import com.torsato.zhaopin.ui.driverauth.DriverAuthUploadImgActivity;
import com.torsato.zhaopin.ui.driverauth.HKDriverAuthInfoActivity;
import com.torsato.zhaopin.ui.driverauth.HKDriverAuthInfoConfigmActivity;
import com.torsato.zhaopin.ui.driverauth.HKDriverAuthUploadImgActivity;
import com.torsato.zhaopin.ui.mine.DriverManageActivity;
import com.torsato.zhaopin.ui.mine.VehicleManageActivity;
import com.torsato.zhaopin.ui.vehicleauth.DWVehicleAuthInfoActivity;
import com.torsato.zhaopin.ui.vehicleauth.DWVehicleAuthInfoConfigmActivity;
import com.torsato.zhaopin.ui.vehicleauth.DWVehicleAuthUploadImgActivity;
import com.torsato.zhaopin.ui.vehicleauth.HGVehicleAuthInfoActivity;
import com.torsato.zhaopin.ui.vehicleauth.HGVehicleAuthInfoConfigmActivity;
import com.torsato.zhaopin.ui.vehicleauth.HGVehicleAuthUploadImgActivity;
import com.torsato.zhaopin.ui.vehicleauth.VehicleAuthActivity;
import com.torsato.zhaopin.widget.UploadImgView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {

    /** Submits the confirm screen and waits for MainActivity. */
    private static void submit(Activity confirm) {
        // Pressing Next on a confirm screen sends the collected record; the flow counts as done
        // only once MainActivity has been started and the confirm screen itself is finishing.
        confirm.findViewById(R.id.next).performClick();
        awaitStarted(confirm, MainActivity.class);
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void dispatcherAuthenticatesTheCompanyWithFourPhotos() {
        // The returned account is the server-side record, so its authStatus can be read after the
        // submit without another request.
        StubServer.Account me = TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13900000101", 1);
        DispatchWelcomeActivity welcome = open(DispatchWelcomeActivity.class, null);
        ((CheckBox) welcome.findViewById(R.id.checkBox2)).setChecked(true);
        // The Intent recorded by click is what open builds the next screen from, so each step's
        // extras reach the next screen as the app sent them.
        AuthInfoActivity info = open(AuthInfoActivity.class, click(welcome, R.id.next, AuthInfoActivity.class));
        // fill takes alternating view ids and text; the field ids are shared across screens, so
        // their names do not match what they hold here, e.g. china_vehicle_license receives the
        // company name that comes back as BaseInfo.CompanyName.
        fill(info, R.id.company_id, "李四", R.id.hk_vehicle_license, "13900000101", R.id.china_vehicle_license, "深港物流",
                R.id.license_head, "075512345678", R.id.customs_number, "深圳福田", R.id.ic_card_num, "li@example.com",
                R.id.id_code, "440301199001011234");
        AuthUploadImgActivity photos = open(AuthUploadImgActivity.class, click(info, R.id.next, AuthUploadImgActivity.class));
        // The last pickPhoto argument does not decide IsFront: upload_id_card_isfront is picked
        // with false yet is stored as 1/1, while upload_id_card_notfront, picked with true, is
        // stored as 1/0.
        pickPhoto(photos, R.id.upload_head, true);
        pickPhoto(photos, R.id.upload_id_card_isfront, false);
        pickPhoto(photos, R.id.upload_id_card_notfront, true);
        pickPhoto(photos, R.id.upload_driving_license, false);
        click(photos, R.id.next, AuthInfoConfigmActivity.class);
        // Back from the confirm screen, then Next again: the step's own extra is still the base info
        Intent again = click(photos, R.id.next, AuthInfoConfigmActivity.class);

        // Submitting from the second Intent proves the base info survived the round trip; the
        // earlier steps are expected to finish along with the confirm screen.
        submit(open(AuthInfoConfigmActivity.class, again));
        assertTrue(welcome.isFinishing() && info.isFinishing() && photos.isFinishing());
        assertEquals(1, me.authStatus);
        // Reads the authentication record back from the stub server as JSON; AuthPhotos comes back
        // in the order of the upload slots.
        JsonObject stored = get("user/GetUserAuthInfo");
        assertEquals("深港物流", stored.getAsJsonObject("BaseInfo").get("CompanyName").getAsString());
        JsonArray sent = stored.getAsJsonArray("AuthPhotos");
        assertEquals(4, sent.size());
        assertEquals("[5/1, 1/1, 1/0, 3/1]", kinds(sent));
    }

    /**
     * Turns the stored photo list into a string of Type/IsFront pairs in list order while checking
     * that every Url points at the local stub server; photos {Type 5, IsFront 1} then {Type 1,
     * IsFront 0} give "[5/1, 1/0]".
     */
    private static String kinds(JsonArray photos) {
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < photos.size(); i++) {
            JsonObject p = photos.get(i).getAsJsonObject();
            assertTrue(p.get("Url").getAsString().startsWith("http://127.0.0.1:"));
            out.append(i > 0 ? ", " : "").append(p.get("Type").getAsInt()).append('/').append(p.get("IsFront").getAsInt());
        }
        return out.append(']').toString();
    }

    @Test
    public void employedLoaderAuthenticatesWithFivePhotos() {
        StubServer.Account me = TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13900000102", 4);
        DispatchWelcomeActivity welcome = open(DispatchWelcomeActivity.class, null);
        // With this account the welcome screen shows employed_welcome_content, and Next leads to
        // the employed info screen rather than AuthInfoActivity.
        assertEquals(welcome.getString(R.string.employed_welcome_content),
                ((TextView) welcome.findViewById(R.id.welcome_des)).getText().toString());
        ((CheckBox) welcome.findViewById(R.id.checkBox2)).setChecked(true);
        EmployedAuthInfoActivity info = open(EmployedAuthInfoActivity.class, click(welcome, R.id.next, EmployedAuthInfoActivity.class));
        // Here china_vehicle_license holds the Hong Kong phone number, which the server stores as
        // BaseInfo.PhoneHK.
        fill(info, R.id.company_id, "欧阳小明", R.id.hk_vehicle_license, "13900000102", R.id.china_vehicle_license, "85261234567",
                R.id.license_head, "13900000999", R.id.ic_code, "440301199001015678");
        EmployedAuthUploadImgActivity photos = open(EmployedAuthUploadImgActivity.class,
                click(info, R.id.next, EmployedAuthUploadImgActivity.class));
        // All five slots are filled with the same flag; the expected list shows the fifth slot,
        // upload_r_car, stored as Type 4.
        for (int slot : new int[]{R.id.upload_head, R.id.upload_id_card_isfront, R.id.upload_id_card_notfront,
                R.id.upload_driving_license, R.id.upload_r_car}) {
            pickPhoto(photos, slot, false);
        }
        click(photos, R.id.next, EmployedAuthInfoConfigmActivity.class);
        // Back from the confirm screen, then Next again
        submit(open(EmployedAuthInfoConfigmActivity.class, click(photos, R.id.next, EmployedAuthInfoConfigmActivity.class)));
        assertEquals(1, me.authStatus);
        JsonObject stored = get("user/GetUserAuthInfo");
        assertEquals("85261234567", stored.getAsJsonObject("BaseInfo").get("PhoneHK").getAsString());
        assertEquals("[5/1, 1/1, 1/0, 2/1, 4/1]", kinds(stored.getAsJsonArray("AuthPhotos")));
    }

    @Test
    public void aPhotoPickedWhileTheScreenIsRecreatedFillsTheTappedSlot() {
        TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13900000108", 4);
        // The screen is built directly from an empty Intent, so no earlier step supplies extras.
        ActivityController<EmployedAuthUploadImgActivity> screen =
                Robolectric.buildActivity(EmployedAuthUploadImgActivity.class, new Intent()).setup();
        screen.get().findViewById(R.id.upload_id_card_isfront).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_album).performClick();
        // Keeps the request code of the album request made by the first instance, so the answer
        // can be delivered after recreation.
        int album = shadowOf(screen.get()).getNextStartedActivityForResult().requestCode;
        // Recreation replaces the activity; the new instance must still know which slot was tapped
        // for the result below to land in it.
        screen.recreate();
        ShadowActivity recreated = shadowOf(screen.get());
        // The album result goes to the recreated instance, which starts one more activity for a
        // result; that is answered with RESULT_OK and no data before the slot is checked for an
        // image Uri.
        recreated.callOnActivityResult(album, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        recreated.receiveResult(recreated.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertNotNull(((UploadImgView) screen.get().findViewById(R.id.upload_id_card_isfront)).getImgUri());
    }

    @Test
    public void dispatcherAuthenticatesAMainlandAndAHongKongDriver() {
        TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13900000103", 1);
        // The chooser's pager starts on page 0, which leads to the Hong Kong driver screen; page 1
        // leads to the mainland one.
        DriverAuthActivity chooser = open(DriverAuthActivity.class, null);
        // Both info screens are opened before either is filled, so the chooser stays usable and
        // the mainland flow is submitted first.
        HKDriverAuthInfoActivity hkInfo = open(HKDriverAuthInfoActivity.class, click(chooser, R.id.next, HKDriverAuthInfoActivity.class));
        ((ViewPager) chooser.findViewById(R.id.user_type_vp)).setCurrentItem(1);
        DriverAuthInfoActivity info = open(DriverAuthInfoActivity.class, click(chooser, R.id.next, DriverAuthInfoActivity.class));

        fill(info, R.id.company_id, "王大陆", R.id.hk_vehicle_license, "13700000103", R.id.ic_code, "440301198001011111");
        DriverAuthUploadImgActivity photos = open(DriverAuthUploadImgActivity.class, click(info, R.id.next, DriverAuthUploadImgActivity.class));
        // Both driver flows use the same six slots; the Hong Kong record expects six photos, with
        // the sixth, upload_r_car, stored as 4/1.
        int[] six = {R.id.upload_head, R.id.upload_id_card_isfront, R.id.upload_id_card_notfront,
                R.id.upload_driving_license, R.id.upload_driving_driver_license, R.id.upload_r_car};
        for (int slot : six) {
            pickPhoto(photos, slot, true);
        }
        click(photos, R.id.next, DriverAuthInfoConfigmActivity.class);
        submit(open(DriverAuthInfoConfigmActivity.class, click(photos, R.id.next, DriverAuthInfoConfigmActivity.class)));

        fill(hkInfo, R.id.company_id, "陈香港司机", R.id.hk_vehicle_license, "13700000104", R.id.china_vehicle_license, "85291234567",
                R.id.license_head, "HK-REC-001", R.id.ic_code, "A1234567");
        HKDriverAuthUploadImgActivity hkPhotos = open(HKDriverAuthUploadImgActivity.class,
                click(hkInfo, R.id.next, HKDriverAuthUploadImgActivity.class));
        for (int slot : six) {
            pickPhoto(hkPhotos, slot, false);
        }
        click(hkPhotos, R.id.next, HKDriverAuthInfoConfigmActivity.class);
        submit(open(HKDriverAuthInfoConfigmActivity.class, click(hkPhotos, R.id.next, HKDriverAuthInfoConfigmActivity.class)));

        // Drivers are listed in submission order: the mainland driver first with UType 3, then the
        // Hong Kong one with UType 2.
        JsonArray drivers = get("user/GetAllDDYSjInfo").getAsJsonArray("Sjs");
        assertEquals(2, drivers.size());
        JsonObject mainland = drivers.get(0).getAsJsonObject();
        JsonObject hk = drivers.get(1).getAsJsonObject();
        assertEquals("王大陆/3", mainland.get("Name").getAsString() + "/" + mainland.get("UType").getAsInt());
        assertEquals("陈香港司机/2", hk.get("Name").getAsString() + "/" + hk.get("UType").getAsInt());
        // The Hong Kong driver's auth record is fetched by the UserId the server gave it; its
        // license_head input comes back as CIQID.
        JsonObject hkAuth = get("user/GetSjAuthInfo?userId=" + hk.get("UserId").getAsInt());
        assertEquals(1, hkAuth.get("AuthStatus").getAsInt());
        assertEquals("HK-REC-001", hkAuth.getAsJsonObject("BaseInfo").get("CIQID").getAsString());
        assertEquals("[5/1, 1/1, 1/0, 3/1, 2/1, 4/1]", kinds(hkAuth.getAsJsonArray("AuthPhotos")));
    }

    @Test
    public void dispatcherAuthenticatesATonnageAndAContainerTruck() {
        TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13900000104", 1);
        VehicleAuthActivity chooser = open(VehicleAuthActivity.class, null);
        // The description under the chooser follows the pager page: HG text on page 0, DW text on
        // page 1.
        TextView des = chooser.findViewById(R.id.user_type_des);
        assertEquals(chooser.getString(R.string.user_type_hg_vehicle_auth), des.getText().toString());
        HGVehicleAuthInfoActivity hgInfo = open(HGVehicleAuthInfoActivity.class, click(chooser, R.id.next, HGVehicleAuthInfoActivity.class));
        ((ViewPager) chooser.findViewById(R.id.user_type_vp)).setCurrentItem(1);
        assertEquals(chooser.getString(R.string.user_type_dw_vehicle_auth), des.getText().toString());
        DWVehicleAuthInfoActivity dwInfo = open(DWVehicleAuthInfoActivity.class, click(chooser, R.id.next, DWVehicleAuthInfoActivity.class));

        // vehicle_width_height must be in a form the screen accepts, such as 6*2.3*2.5; the last
        // test shows that 6x2 is refused.
        fill(dwInfo, R.id.hk_vehicle_license, "HK1234", R.id.china_vehicle_license, "粤B12345", R.id.license_head, "粤Z",
                R.id.customs_number, "C001", R.id.ic_card_num, "IC001", R.id.company_id, "JG001", R.id.dw, "5",
                R.id.vehicle_width_height, "6*2.3*2.5", R.id.fbdltx_license, "FB001", R.id.gps_accout, "gps",
                R.id.gps_ps, "secret", R.id.car_id, "GPS-CAR-1");
        DWVehicleAuthUploadImgActivity dwPhoto = open(DWVehicleAuthUploadImgActivity.class,
                click(dwInfo, R.id.next, DWVehicleAuthUploadImgActivity.class));
        // A single driving-license photo lets the vehicle flows go on, and they have no
        // back-and-Next step before the confirm screen.
        pickPhoto(dwPhoto, R.id.upload_driving_license, true);
        submit(open(DWVehicleAuthInfoConfigmActivity.class, click(dwPhoto, R.id.next, DWVehicleAuthInfoConfigmActivity.class)));

        fill(hgInfo, R.id.hk_vehicle_license, "HK5678", R.id.china_vehicle_license, "粤B56789", R.id.license_head, "粤Z",
                R.id.customs_number, "C002", R.id.ic_card_num, "IC002", R.id.company_id, "JG002", R.id.dw, "20",
                R.id.gh, "TGHU1234567", R.id.g_weight, "2200", R.id.frame_num, "VIN002", R.id.frame_weight, "3000");
        HGVehicleAuthUploadImgActivity hgPhoto = open(HGVehicleAuthUploadImgActivity.class,
                click(hgInfo, R.id.next, HGVehicleAuthUploadImgActivity.class));
        pickPhoto(hgPhoto, R.id.upload_driving_license, false);
        submit(open(HGVehicleAuthInfoConfigmActivity.class, click(hgPhoto, R.id.next, HGVehicleAuthInfoConfigmActivity.class)));

        // Each expected car is keyed as plate/CarType/Tonnage, built the same way from every
        // stored car: 粤B12345/2/5 is the DW truck whose dw field was 5, 粤B56789/1/20 the HG one
        // with 20.
        for (String plate : new String[]{"粤B12345/2/5", "粤B56789/1/20"}) {
            JsonObject car = null;
            for (JsonObject stored : TestMyApplication.server.cars.values()) {
                if (plate.equals(stored.get("DlNO").getAsString() + "/" + stored.get("CarType").getAsInt()
                        + "/" + stored.get("Tonnage").getAsString())) {
                    car = stored;
                }
            }
            // The matched car must carry a travel-license URL on the stub server, from the single
            // photo uploaded for it.
            assertTrue(car.get("TravelLicenseUrl").getAsString().startsWith("http://127.0.0.1:"));
        }
    }

    @Test
    public void dispatchActivationOpensItsFourScreens() {
        TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13900000105", 1);
        DispatchActiveActivity hub = open(DispatchActiveActivity.class, null);
        // Each hub button is clicked with the screen class it is expected to start.
        click(hub, R.id.driver_certification, DriverAuthActivity.class);
        click(hub, R.id.vehicle_certification, VehicleAuthActivity.class);
        click(hub, R.id.driver_manage, DriverManageActivity.class);
        click(hub, R.id.vehicle_manage, VehicleManageActivity.class);
    }

    @Test
    public void authInfoComesFromTheServerUntilTheCachedRecordIsAuthenticated() {
        StubServer.Account me = TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13900000106", 1);
        // A one-element array lets the anonymous viewer hand its result back to the test; it is
        // reset to null before each request so waitUntil waits for a fresh callback.
        final AuthInfo[] seen = new AuthInfo[1];
        AuthPresenterImpl presenter = new AuthPresenterImpl(RuntimeEnvironment.getApplication(), new AuthViewer() {
            @Override
            public void getAuthInfoCallback(AuthInfo dto) {
                seen[0] = dto;
            }

            @Override
            public void uploadAuthSuccess() {
            }

            @Override
            public void uploadAuthError() {
            }
        });
        // Statuses 1, 9, 2 trace the cache rule: 1 is fetched and cached as 1, 9 is fetched and
        // cached as 9, and then the server's 2 is not asked for, so both the callback and the
        // cache still show 9.
        for (int status : new int[]{1, 9, 2}) {
            me.authStatus = status;
            seen[0] = null;
            presenter.getAuthInfo();
            TestMyApplication.waitUntil(() -> seen[0] != null);
            // once the cached record says authenticated (9), the server's later 2 is not asked for
            assertEquals(status == 2 ? 9 : status, seen[0].getAuthStatus());
            AuthInfo cached = AuthInfoModelImpl.getInstance().getAdminAuthInfo("86:13900000106");
            assertEquals(status == 2 ? 9 : status, cached.getAuthStatus());
            // The record cached under the login's phone number is flagged IsAdmin 1 after every
            // request.
            assertEquals(1, cached.getIsAdmin());
        }
    }

    @Test
    public void aRefusedFieldOrAMissingPhotoKeepsTheStep() {
        TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13900000107", 1);
        DWVehicleAuthInfoActivity dwInfo = open(DWVehicleAuthInfoActivity.class, null);
        // Every field is filled, but 6x2 in vehicle_width_height is refused, so Next starts
        // nothing and the toast joins that field's label with input_error.
        fill(dwInfo, R.id.hk_vehicle_license, "HK1", R.id.china_vehicle_license, "粤B1", R.id.license_head, "粤Z",
                R.id.customs_number, "C", R.id.ic_card_num, "IC", R.id.company_id, "JG", R.id.dw, "5",
                R.id.vehicle_width_height, "6x2", R.id.fbdltx_license, "FB", R.id.gps_accout, "g",
                R.id.gps_ps, "p", R.id.car_id, "c");
        dwInfo.findViewById(R.id.next).performClick();
        assertNull(shadowOf(dwInfo).getNextStartedActivity());
        assertEquals(dwInfo.getString(R.string.vehicle_width_height) + dwInfo.getString(R.string.input_error),
                ShadowToast.getTextOfLatestToast());

        // With only upload_head and upload_id_card_isfront picked, Next starts nothing, the screen
        // stays open and the expected toast is shown.
        AuthUploadImgActivity photos = open(AuthUploadImgActivity.class, new Intent());
        pickPhoto(photos, R.id.upload_head, true);
        pickPhoto(photos, R.id.upload_id_card_isfront, true);
        photos.findViewById(R.id.next).performClick();
        assertNull(shadowOf(photos).getNextStartedActivity());
        assertFalse(photos.isFinishing());
        assertEquals("上传身份证反面", ShadowToast.getTextOfLatestToast());
    }
}
