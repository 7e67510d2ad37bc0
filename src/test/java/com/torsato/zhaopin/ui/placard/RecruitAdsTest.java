/*
 * Robolectric tests of the public recruit list on MainActivity's first tab, the form that posts an
 * ad, and the ad's detail screen. Ads go to the stub server through Placards.postRecruit;
 * MainActivity is then built so the list loads pages of 20, newest first, and Placards.scrollToEnd
 * and pull drive further pages and refreshes. ServerCalls.unreachable and held wrap screen builds
 * to check the offline cache and answers that arrive late, while RxJava's global error handler and
 * ShadowToast's count are watched to catch any error such an answer raises.
 */
package com.torsato.zhaopin.ui.placard;

import static com.torsato.zhaopin.TestMyApplication.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.Screens;
import com.torsato.zhaopin.ServerCalls;
import com.torsato.zhaopin.TestMyApplication;
import com.torsato.zhaopin.db.entity.RecruitInfo;
import com.torsato.zhaopin.server.StubServer;
import com.torsato.zhaopin.ui.MainActivity;
import com.torsato.zhaopin.ui.placeorder.RecruitDetailInfoActivity;
import com.torsato.zhaopin.ui.placeorder.SubmRecruitInfoActivity;
import com.torsato.zhaopin.ui.placeorder.SubmRecruitInfoFragment;
import com.torsato.zhaopin.utils.SharedPfUtil;
import com.torsato.zhaopin.widget.TaskItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class RecruitAdsTest {

    @Test
    public void firstTabPagesRefreshesShowsTheCacheOfflineAndARowOpensTheAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.Account poster = TestMyApplication.login(app, "86:13904000001", 6);
        String token = SharedPfUtil.getToken(app, poster.phone);
        // 25 ads give one full page of 20 and a second page of 5; 福田25号 is posted last, so it
        // heads the list.
        for (int i = 1; i <= 25; i++) {
            Placards.postRecruit(token, "福田" + i + "号");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = Placards.list(main);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        assertTrue(Screens.row(list, 0, R.id.work_add).contains("福田25号"));
        // no tab strip and no add button on this tab
        assertEquals(View.GONE, main.findViewById(R.id.tab_main_fragment).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fab).getVisibility());

        Placards.scrollToEnd(list);
        waitUntil(() -> list.getAdapter().getItemCount() > 20);
        // Rows 20 to 24 come from the second page, oldest last: 福田5号 down to 福田1号.
        assertTrue(Screens.row(list, 20, R.id.work_add).contains("福田5号"));
        assertTrue(Screens.row(list, 24, R.id.work_add).contains("福田1号"));

        // After a 26th post the pull resets the list to a single page of 20 instead of adding to
        // it, with the new ad on top.
        Placards.postRecruit(token, "福田26号");
        Placards.pull((SwipeRefreshLayout) main.findViewById(R.id.refresh_layout));
        waitUntil(() -> list.getAdapter().getItemCount() == 20 && Screens.row(list, 0, R.id.work_add).contains("福田26号"));

        // A new screen built while the server cannot be reached shows the 20 rows the last refresh
        // left in the cache.
        ServerCalls.unreachable(() -> {
            MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView cached = Placards.list(offline);
            waitUntil(() -> cached.getAdapter().getItemCount() == 20);
            assertTrue(Screens.row(cached, 0, R.id.work_add).contains("福田26号"));
        });

        // After the refresh, row 1 is 福田25号; tapping it gives the intent that opens its detail
        // screen, used for both screens below.
        Intent open = Screens.tap(Screens.rowView(list, 1).findViewById(R.id.item_task), main, RecruitDetailInfoActivity.class);
        // left before the poster's name comes: the late answer, ahead of the next screen's, is dropped
        // (neither a crash nor, from the request's error consumer, a net error toast)
        List<Throwable> crashes = new ArrayList<>();
        // Errors reaching RxJava's global handler are collected instead of thrown, and the toast
        // count is taken first, so a late answer shows up either as a listed crash or as an extra
        // toast.
        RxJavaPlugins.setErrorHandler(crashes::add);
        int toasts = ShadowToast.shownToastCount();
        ServerCalls.held(() -> Robolectric.buildActivity(RecruitDetailInfoActivity.class, open).setup().pause().stop().destroy());
        // The address, requirements and treatment are shown without waiting, while the poster's
        // name and phone need a server answer, hence the wait on user_name.
        RecruitDetailInfoActivity detail = Robolectric.buildActivity(RecruitDetailInfoActivity.class, open).setup().get();
        assertTrue(((TextView) detail.findViewById(R.id.work_address)).getText().toString().contains("福田25号"));
        assertEquals("有驾照", ((TextView) detail.findViewById(R.id.job_requirements)).getText().toString());
        assertEquals("包吃住", ((TextView) detail.findViewById(R.id.job_treatment)).getText().toString());
        TextView name = detail.findViewById(R.id.user_name);
        waitUntil(() -> name.getText().toString().contains(poster.name));
        // The handler is reset before the assertions, so a failing one leaves no collector
        // installed.
        RxJavaPlugins.reset();
        assertEquals("[]", crashes.toString());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(((TextView) detail.findViewById(R.id.user_phone)).getText().toString().contains(poster.phone));
    }

    /** an empty first load (offline, nothing cached) no longer stops the paging of a later full page */
    @Test
    public void aFullRefreshAfterAnEmptyFirstLoadPagesOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String token = SharedPfUtil.getToken(app, TestMyApplication.login(app, "86:13904000003", 6).phone);
        // 21 ads: the pull gives a full page of 20 and the scroll one more; the helper starts the
        // screen offline so its first load is empty.
        for (int i = 1; i <= 21; i++) {
            Placards.postRecruit(token, "南山" + i + "号");
        }
        Placards.pagesOnAfterAnEmptyFirstLoad(Placards::list);
    }

    /** every field of the ad form but the treatment */
    private static void fillRecruitForm(SubmRecruitInfoActivity act) {
        // Each pick is by position, and for the three the test reads back, that position is the
        // number the server stores: recruit_type 2, pay_range 1, job_type 1.
        Screens.choose(act, R.id.recruit_type, 2);
        Screens.choose(act, R.id.pay_range, 1);
        Screens.choose(act, R.id.work_time, 0);
        Screens.choose(act, R.id.job_type, 1);
        ((EditText) act.findViewById(R.id.work_address)).setText("罗湖物流园");
        ((EditText) act.findViewById(R.id.work_detail)).setText("调度车辆");
        ((EditText) act.findViewById(R.id.job_requirements)).setText("三年经验");
    }

    @Test
    public void postFormRefusesAMissingFieldThenPostsTheAdThatTheListShows() throws Exception {
        TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13904000002", 6);
        // the screen recreated (turned) after the picks: they are asked for again
        ActivityController<SubmRecruitInfoActivity> turned = Robolectric.buildActivity(SubmRecruitInfoActivity.class).setup();
        // Every field is filled here, the treatment included, before the screen is recreated.
        fillRecruitForm(turned.get());
        ((EditText) turned.get().findViewById(R.id.job_treatment)).setText("月薪一万");
        turned.recreate();
        int toasts = ShadowToast.shownToastCount();
        turned.get().findViewById(R.id.submit).performClick();
        // One click gives exactly one new toast, the incomplete-form message.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());

        SubmRecruitInfoActivity act = Robolectric.buildActivity(SubmRecruitInfoActivity.class).setup().get();
        // The recruit form has a toolbar and no truck_type field.
        assertNotNull(act.findViewById(R.id.toolbar));
        assertNull(act.findViewById(R.id.truck_type));
        fillRecruitForm(act);
        assertEquals(act.getString(R.string.dispatch), ((EditText) act.findViewById(R.id.recruit_type)).getText().toString());
        // With the treatment left blank, the submit is refused with the same message.
        act.findViewById(R.id.submit).performClick();
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());

        ((EditText) act.findViewById(R.id.job_treatment)).setText("月薪一万");
        act.findViewById(R.id.submit).performClick();
        // Success is judged by the sub_success dialog; the newest public ad is then read straight
        // from the server and checked against the picks.
        waitUntil(() -> act.getString(R.string.sub_success).equals(Placards.dialogTitle()));

        JsonObject ad = ServerCalls.call("recruit/GetRecruitList", "", "{\"StartIndex\":0,\"Count\":1}")
                .getAsJsonArray("RecruitList").get(0).getAsJsonObject();
        assertEquals(2, ad.get("RecruitType").getAsInt());
        assertEquals(1, ad.get("PayRange").getAsInt());
        assertEquals(1, ad.get("JobType").getAsInt());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = Placards.list(main);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(Screens.row(list, 0, R.id.work_add).contains("罗湖物流园"));
        // The list's work_name shows the label for the recruit type, the same dispatch text the
        // form's chooser showed.
        assertEquals(act.getString(R.string.dispatch), Screens.row(list, 0, R.id.work_name));

        // an answer that comes after the user has left the form is dropped
        ActivityController<SubmRecruitInfoActivity> left = Robolectric.buildActivity(SubmRecruitInfoActivity.class).setup();
        SubmRecruitInfoFragment form = (SubmRecruitInfoFragment) left.get().getSupportFragmentManager()
                .findFragmentById(R.id.subm_recruit_info_fragment);
        left.pause().stop().destroy();
        // bookSucceed is called with null on the destroyed form; the test passes only if that
        // throws nothing.
        form.bookSucceed(null);
    }

    @Test
    public void aRecruitItemMadeWithAStyleShowsTheAd() {
        Application app = RuntimeEnvironment.getApplication();
        // Built with the three-argument constructor and a null AttributeSet, the view must still
        // hold its rows; work_add shows the work_address format string filled with the address.
        TaskItemView item = new TaskItemView(app, null, 0);
        RecruitInfo ad = new RecruitInfo();
        ad.setWorkAddress("罗湖物流园");
        ad.setUpdateTime("2026/12/01 10:00:00");
        item.setRecruitInfo(ad);
        assertEquals(app.getString(R.string.work_address, "罗湖物流园"), Screens.text(item, R.id.work_add));
    }
}
