package com.torsato.zhaopin.ui.placard;

import static com.torsato.zhaopin.TestMyApplication.waitUntil;

import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ServerCalls;
import com.torsato.zhaopin.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.Function;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Test support: posts placards straight to the stub server, and drives lists and dialogs. */
class Placards {

    static void postRecruit(String token, String address) throws IOException {
        ServerCalls.call("recruit/SubRecruit", token, "{\"RecruitType\":1,\"WorkTime\":2,\"PayRange\":3,\"WorkAddress\":\""
                + address + "\",\"WorkDetail\":\"开车\",\"JobType\":0,\"JobRequirements\":\"有驾照\",\"JobTreatment\":\"包吃住\"}");
    }

    /** a used truck with four photos; gives its id */
    static String postCar(String token, String vendor) throws IOException {
        JsonObject car = ServerCalls.call("usedcar/Sub", token, "{\"carVendor\":\"" + vendor + "\",\"carMileage\":\"180000\","
                + "\"carCardHead\":\"解放\",\"carPrice\":\"15.5\",\"carAge\":8,\"carTonnage\":43,\"carDescribe\":\"车况好\"}")
                .getAsJsonObject("usedCarInfo");
        String id = car.get("id").getAsString();
        for (int i = 1; i <= 4; i++) {
            ServerCalls.send("usedcar/UploadImg?id=" + id, token,
                    RequestBody.create(MediaType.parse("image/jpg"), new byte[]{(byte) i, 2, 3}));
        }
        return id;
    }

    /** the list of the tab the screen's main fragment shows */
    static RecyclerView list(FragmentActivity act) {
        return act.getSupportFragmentManager().findFragmentById(R.id.fragment_main).getView().findViewById(R.id.order_list);
    }

    /** scrolls to the last row and lets the scroll settle, which asks for the next page */
    static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    /** pulls the list down: runs the refresh listener as SwipeRefreshLayout does */
    static void pull(SwipeRefreshLayout refresh) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    /**
     * the tab's first load finds nothing (offline, nothing cached); a pull then gets a full page,
     * and scrolling to its end loads the next one
     */
    static void pagesOnAfterAnEmptyFirstLoad(Function<MainActivity, RecyclerView> tab) throws Exception {
        MainActivity[] main = new MainActivity[1];
        RecyclerView[] list = new RecyclerView[1];
        ServerCalls.unreachable(() -> {
            main[0] = Robolectric.buildActivity(MainActivity.class).setup().get();
            list[0] = tab.apply(main[0]);
            waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        });
        pull((SwipeRefreshLayout) main[0].findViewById(R.id.refresh_layout));
        waitUntil(() -> list[0].getAdapter().getItemCount() == 20);
        scrollToEnd(list[0]);
        waitUntil(() -> list[0].getAdapter().getItemCount() > 20);
    }

    /** the title of the ConfigmAlertDialog on screen, or null */
    static String dialogTitle() {
        if (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) {
            return null;
        }
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_title);
        return title == null ? null : title.getText().toString();
    }
}
