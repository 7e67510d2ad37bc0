package com.torsato.zhaopin.ui.placard;

import static org.junit.Assert.assertEquals;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.TestMyApplication;


import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Test support: posts placards straight to the stub server, and drives lists and dialogs. */
class Placards {
    static final OkHttpClient HTTP = new OkHttpClient();

    static String url(String path) {
        return "http://127.0.0.1:" + TestMyApplication.server.port() + "/dp1907/api/" + path;
    }

    /** POSTs json (or GETs when json is null) with the token and gives the reply with Code 0 */
    static JsonObject call(String path, String token, String json) throws IOException {
        Request.Builder req = new Request.Builder().url(url(path)).addHeader("token", token);
        if (json != null) {
            req.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        }
        try (Response rsp = HTTP.newCall(req.build()).execute()) {
            JsonObject body = JsonParser.parseString(rsp.body().string()).getAsJsonObject();
            assertEquals(body.toString(), 0, body.get("Code").getAsInt());
            return body;
        }
    }

    static void postRecruit(String token, String address) throws IOException {
        call("recruit/SubRecruit", token, "{\"RecruitType\":1,\"WorkTime\":2,\"PayRange\":3,\"WorkAddress\":\""
                + address + "\",\"WorkDetail\":\"开车\",\"JobType\":0,\"JobRequirements\":\"有驾照\",\"JobTreatment\":\"包吃住\"}");
    }

    /** a used truck with four photos; gives its id */
    static String postCar(String token, String vendor) throws IOException {
        JsonObject car = call("usedcar/Sub", token, "{\"carVendor\":\"" + vendor + "\",\"carMileage\":\"180000\","
                + "\"carCardHead\":\"解放\",\"carPrice\":\"15.5\",\"carAge\":8,\"carTonnage\":43,\"carDescribe\":\"车况好\"}")
                .getAsJsonObject("usedCarInfo");
        String id = car.get("id").getAsString();
        for (int i = 1; i <= 4; i++) {
            Request req = new Request.Builder().url(url("usedcar/UploadImg?id=" + id)).addHeader("token", token)
                    .post(RequestBody.create(MediaType.parse("image/jpg"), new byte[]{(byte) i, 2, 3})).build();
            HTTP.newCall(req).execute().close();
        }
        return id;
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

    /** the title of the ConfigmAlertDialog on screen, or null */
    static String dialogTitle() {
        if (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) {
            return null;
        }
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_title);
        return title == null ? null : title.getText().toString();
    }

    /** the text of a view in row pos, as the list's adapter binds it */
    static String row(RecyclerView list, int pos, int id) {
        return ((TextView) rowView(list, pos).findViewById(id)).getText().toString();
    }

    /** row pos as the list's adapter makes and binds it */
    static View rowView(RecyclerView list, int pos) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return holder.itemView;
    }

}
