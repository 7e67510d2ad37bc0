package com.torsato.zhaopin.ui.placard;

import static com.torsato.zhaopin.TestMyApplication.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.TestMyApplication;
import com.torsato.zhaopin.db.entity.UsedCarInfo;
import com.torsato.zhaopin.mvp.model.impl.UsedCarInfoModelImpl;
import com.torsato.zhaopin.server.StubServer;
import com.torsato.zhaopin.ui.MainActivity;
import com.torsato.zhaopin.ui.graporder.UsedCarDetailActivity;
import com.torsato.zhaopin.ui.placeorder.SubUsedCarInfoActivity;
import com.torsato.zhaopin.utils.SharedPfUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class UsedTrucksTest {

    static RecyclerView secondTabList(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(1).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main).getView().findViewById(R.id.order_list);
    }

    static byte[] fetch(String url) throws Exception {
        try (Response rsp = Placards.HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            return rsp.body().bytes();
        }
    }

    @Test
    public void secondTabPagesRefreshesShowsTheCacheOfflineAndARowOpensTheTruck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.Account seller = TestMyApplication.login(app, "86:13904000011", 6);
        String token = SharedPfUtil.getToken(app, seller.phone);
        for (int i = 1; i <= 22; i++) {
            Placards.postCar(token, "东风" + i + "号");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = secondTabList(main);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        assertTrue(Placards.row(list, 0, R.id.car_vendor).contains("东风22号"));

        Placards.scrollToEnd(list);
        waitUntil(() -> list.getAdapter().getItemCount() > 20);
        assertTrue(Placards.row(list, 20, R.id.car_vendor).contains("东风2号"));
        assertTrue(Placards.row(list, 21, R.id.car_vendor).contains("东风1号"));

        Placards.postCar(token, "东风23号");
        Placards.pull((SwipeRefreshLayout) main.findViewById(R.id.refresh_layout));
        waitUntil(() -> list.getAdapter().getItemCount() == 20 && Placards.row(list, 0, R.id.car_vendor).contains("东风23号"));

        TestMyApplication.server.offline = true;
        try {
            RecyclerView cached = secondTabList(Robolectric.buildActivity(MainActivity.class).setup().get());
            waitUntil(() -> cached.getAdapter().getItemCount() == 20);
            assertTrue(Placards.row(cached, 0, R.id.car_vendor).contains("东风23号"));
        } finally {
            TestMyApplication.server.offline = false;
        }

        Placards.rowView(list, 1).findViewById(R.id.item_task).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(UsedCarDetailActivity.class.getName(), open.getComponent().getClassName());
        UsedCarDetailActivity detail = Robolectric.buildActivity(UsedCarDetailActivity.class, open).setup().get();
        assertTrue(((TextView) detail.findViewById(R.id.car_price)).getText().toString().contains("15.5"));
        assertTrue(((TextView) detail.findViewById(R.id.car_tonnage)).getText().toString().contains("43"));
        assertEquals("车况好", ((TextView) detail.findViewById(R.id.car_detail)).getText().toString());
        TextView name = detail.findViewById(R.id.user_name);
        waitUntil(() -> name.getText().toString().contains(seller.name));
        UsedCarInfo shown = UsedCarInfoModelImpl.getInstance().findUsedCarInfo(open.getStringExtra("order"));
        assertArrayEquals(new byte[]{1, 2, 3}, fetch(shown.getUrl1()));
        assertArrayEquals(new byte[]{4, 2, 3}, fetch(shown.getUrl4()));
    }

    /**
     * The device's media store as the app (target SDK 28, legacy storage) sees it: it takes the
     * scanned photo's file path, which Robolectric's fake media store refuses.
     */
    public static class LegacyMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** taps the photo slot, takes the photo with the camera or picks it in the album, then crops it */
    static void pickPhoto(SubUsedCarInfoActivity act, int slot, boolean camera, byte[] jpg) throws Exception {
        act.findViewById(slot).performClick();
        ShadowDialog.getLatestDialog().findViewById(camera ? R.id.photo_camera : R.id.photo_album).performClick();
        ShadowActivity shadow = shadowOf(act);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pick.getAction());
            shadow.receiveResult(pick, Activity.RESULT_OK, null);
        } else {
            assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
            shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        }
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(out.getPath()).toPath(), jpg);
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
    }

    static void type(Activity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    @Test
    public void postRefusesAMissingPhotoThenSendsTheTruckAndItsFourPhotos() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
        StubServer.Account seller = TestMyApplication.login(app, "86:13904000012", 6);
        SubUsedCarInfoActivity act = Robolectric.buildActivity(SubUsedCarInfoActivity.class).setup().get();
        type(act, R.id.input_vendor, "江淮");
        type(act, R.id.input_age, "5");
        type(act, R.id.input_mileage, "90000");
        type(act, R.id.input_head, "格尔发");
        type(act, R.id.input_price, "20万");
        type(act, R.id.input_tonnage, "30");
        act.findViewById(R.id.next).performClick();
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        type(act, R.id.input_describe, "一手车");
        pickPhoto(act, R.id.pic1, true, new byte[]{11});
        pickPhoto(act, R.id.pic2, false, new byte[]{12});
        pickPhoto(act, R.id.pic3, true, new byte[]{13});
        act.findViewById(R.id.next).performClick();
        String pic4 = ((TextView) act.findViewById(R.id.pic4).findViewById(R.id.des)).getText().toString();
        assertEquals(pic4, ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        pickPhoto(act, R.id.pic4, false, new byte[]{14});
        act.findViewById(R.id.next).performClick();
        waitUntil(() -> act.getString(R.string.sub_success).equals(Placards.dialogTitle()));

        JsonObject car = Placards.call("usedcar/GetMy?userId=" + seller.userId, SharedPfUtil.getToken(app, seller.phone),
                "{\"StartIndex\":0,\"Count\":20}").getAsJsonArray("usedCarInfoList").get(0).getAsJsonObject();
        assertEquals("江淮", car.get("carVendor").getAsString());
        assertEquals(30, car.get("carTonnage").getAsInt());
        for (int i = 1; i <= 4; i++) {
            assertArrayEquals(new byte[]{(byte) (10 + i)}, fetch(car.get("url" + i).getAsString()));
        }
    }
}
