/*
 * Robolectric tests of the screen that lists the logged-in user's own recruit ads and used trucks
 * under two tabs. Each test logs accounts into the stub server through TestMyApplication.login,
 * posts placards with the Placards helpers and builds MyPlacardActivity. It then drives the list
 * of whichever fragment sits in fragment_main: press taps a row button and waits for the result
 * dialog, Placards.pull runs the refresh listener, and waitUntil blocks until the list shows what
 * the server now holds. Selecting a tab swaps the fragment in fragment_main, so the tests ask
 * Placards.list again each time instead of keeping a list.
 */
package com.torsato.zhaopin.ui.placard;

import static com.torsato.zhaopin.TestMyApplication.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.Screens;
import com.torsato.zhaopin.ServerCalls;
import com.torsato.zhaopin.TestMyApplication;
import com.torsato.zhaopin.server.StubServer;
import com.torsato.zhaopin.ui.MyPlacard.MyPlacardActivity;
import com.torsato.zhaopin.ui.MyPlacard.MyPlacardUsedCarFragment;
import com.torsato.zhaopin.ui.MyPlacard.MyPlacardWorkFragment;
import com.torsato.zhaopin.utils.SharedPfUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyPlacardTest {

    /**
     * Gives the custom view of tab i, which holds the tv_main_tab label and img_main_tab icon
     * checked below; getTabAt returns null past the tab count, so only 0 and 1 fit this screen.
     */
    static View tab(MyPlacardActivity act, int i) {
        return ((TabLayout) act.findViewById(R.id.tab_main)).getTabAt(i).getCustomView();
    }

    /** clicks a button of row pos and waits for the dialog that tells the result */
    static void press(MyPlacardActivity act, int pos, int button, int result) {
        // The row is looked up on the list shown now, so pos counts from the top of the active
        // tab; the wait passes only once the latest showing dialog's title equals the result
        // string, so an answer that opens some other dialog never satisfies it.
        Screens.rowView(Placards.list(act), pos).findViewById(button).performClick();
        waitUntil(() -> act.getString(result).equals(Placards.dialogTitle()));
    }

    /**
     * Two accounts post so the lists must keep only the user's own placards: the second login is
     * the one the screen uses, which leaves two ads and one truck to show.
     */
    @Test
    public void myAdsAndMyTrucksAreBumpedAndCancelled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.Account other = TestMyApplication.login(app, "86:13904000021", 6);
        Placards.postRecruit(SharedPfUtil.getToken(app, other.phone), "别人的招聘");
        Placards.postCar(SharedPfUtil.getToken(app, other.phone), "别人的车");
        StubServer.Account me = TestMyApplication.login(app, "86:13904000022", 6);
        String token = SharedPfUtil.getToken(app, me.phone);
        Placards.postRecruit(token, "宝安1号");
        Placards.postRecruit(token, "宝安2号");
        Placards.postCar(token, "陕汽");

        MyPlacardActivity act = Robolectric.buildActivity(MyPlacardActivity.class).setup().get();
        // Checked right after setup, when the first load has already gone out with the token.
        assertFalse("the token is logged", ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(token)));
        // Exactly two tabs, recruit first and used car second, and the first tab starts selected,
        // so its icon is the pressed drawable.
        assertEquals(2, ((TabLayout) act.findViewById(R.id.tab_main)).getTabCount());
        assertEquals(act.getString(R.string.tab_my_recruit), ((TextView) tab(act, 0).findViewById(R.id.tv_main_tab)).getText().toString());
        assertEquals(act.getString(R.string.tab_my_used_car), ((TextView) tab(act, 1).findViewById(R.id.tv_main_tab)).getText().toString());
        assertEquals(R.drawable.ic_tab_recruit_pressed,
                shadowOf(((ImageView) tab(act, 0).findViewById(R.id.img_main_tab)).getDrawable()).getCreatedFromResId());

        // 宝安2号 was posted last and the list is newest first, so the older 宝安1号 sits at row 1.
        waitUntil(() -> Placards.list(act).getAdapter().getItemCount() == 2);
        assertTrue(Screens.row(Placards.list(act), 0, R.id.work_add).contains("宝安2号"));
        // Bumping row 1 and pulling moves 宝安1号 to the top, which shows that a bump renews the ad's
        // place in the order.
        press(act, 1, R.id.btn_ignore, R.string.up_succ);
        Placards.pull((SwipeRefreshLayout) act.findViewById(R.id.refresh_layout));
        waitUntil(() -> Screens.row(Placards.list(act), 0, R.id.work_add).contains("宝安1号"));
        // Cancelling the bumped ad at row 0 turns its button label into canceled after a refresh,
        // and the public recruit list is then headed by 宝安2号 again.
        press(act, 0, R.id.btn_grap, R.string.cancel_success);
        Placards.pull((SwipeRefreshLayout) act.findViewById(R.id.refresh_layout));
        waitUntil(() -> act.getString(R.string.canceled).equals(Screens.row(Placards.list(act), 0, R.id.btn_grap)));
        assertTrue(ServerCalls.call("recruit/GetRecruitList", "", "{\"StartIndex\":0,\"Count\":1}")
                .getAsJsonArray("RecruitList").get(0).getAsJsonObject().get("WorkAddress").getAsString().equals("宝安2号"));
        // bumped again, no row on screen keeps the cancelled label of a reused row view
        Screens.layOut(Placards.list(act));
        // Bumping the cancelled ad at row 0 puts it back in play: after the pull its button reads
        // cancel again.
        press(act, 0, R.id.btn_ignore, R.string.up_succ);
        Placards.pull((SwipeRefreshLayout) act.findViewById(R.id.refresh_layout));
        waitUntil(() -> act.getString(R.string.cancel).equals(Screens.row(Placards.list(act), 0, R.id.btn_grap)));
        // Two rows are laid out, so the expected string is the cancel label twice with nothing
        // between.
        assertEquals(act.getString(R.string.cancel) + act.getString(R.string.cancel), shownLabels(act));

        ((TabLayout) act.findViewById(R.id.tab_main)).getTabAt(1).select();
        // a network change that comes before the picked tab has made its view
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION))) {
            // Every receiver the app registered for this action is called directly, without idling
            // the main looper first, so it runs while the newly picked tab's fragment may not yet
            // have its list.
            receiver.onReceive(act, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // The adapter can be null until the used-car fragment has set up its list, hence the null
        // check; one truck is expected because the other account's truck is not the user's.
        waitUntil(() -> Placards.list(act).getAdapter() != null && Placards.list(act).getAdapter().getItemCount() == 1);
        assertEquals(R.drawable.ic_tab_used_car_pressed,
                shadowOf(((ImageView) tab(act, 1).findViewById(R.id.img_main_tab)).getDrawable()).getCreatedFromResId());
        assertTrue(Screens.row(Placards.list(act), 0, R.id.car_vendor).contains("陕汽"));
        // The truck goes through the same cancel-then-bump cycle as the ad; with a single row,
        // shownLabels holds exactly one label each time.
        press(act, 0, R.id.btn_grap, R.string.cancel_success);
        Placards.pull((SwipeRefreshLayout) act.findViewById(R.id.refresh_layout));
        waitUntil(() -> act.getString(R.string.canceled).equals(Screens.row(Placards.list(act), 0, R.id.btn_grap)));
        assertEquals(act.getString(R.string.canceled), shownLabels(act));
        press(act, 0, R.id.btn_ignore, R.string.up_succ);
        Placards.pull((SwipeRefreshLayout) act.findViewById(R.id.refresh_layout));
        waitUntil(() -> act.getString(R.string.cancel).equals(Screens.row(Placards.list(act), 0, R.id.btn_grap)));
        assertEquals(act.getString(R.string.cancel), shownLabels(act));

        // answers to a bump or a cancel that come after the user has left are dropped
        ActivityController<MyPlacardActivity> left = Robolectric.buildActivity(MyPlacardActivity.class).setup();
        // The work fragment is taken while tab 0 shows; after selecting tab 1 and idling the main
        // looper the same container holds the used-car fragment, so both are captured before the
        // screen is destroyed.
        MyPlacardWorkFragment ads = (MyPlacardWorkFragment) left.get().getSupportFragmentManager().findFragmentById(R.id.fragment_main);
        ((TabLayout) left.get().findViewById(R.id.tab_main)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        MyPlacardUsedCarFragment trucks = (MyPlacardUsedCarFragment) left.get().getSupportFragmentManager().findFragmentById(R.id.fragment_main);
        left.pause().stop().destroy();
        // Each success callback is called with 1 on the destroyed screen; the test passes only if
        // neither throws.
        ads.updateRecruitSuccess(1);
        trucks.updateUsedCarSuccess(1);
    }

    /** the cancel buttons' labels of the rows laid out on screen */
    static String shownLabels(MyPlacardActivity act) {
        // Laying the list out first makes getChildCount count the row views attached on screen,
        // not every adapter item; labels are joined with no separator, so callers compare against
        // repeated label strings.
        Screens.layOut(Placards.list(act));
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < Placards.list(act).getChildCount(); i++) {
            labels.append(Screens.text(Placards.list(act).getChildAt(i), R.id.btn_grap));
        }
        return labels.toString();
    }

    /**
     * Posts the i-th placard; unlike the java.util.function types, this one may throw, which the
     * server helpers need.
     */
    interface Post {
        void post(int i) throws Exception;
    }

    /** posts 20 more, pulls the tab's list, which shows a full page, and scrolls it: the 21st row comes */
    private static void pagesAfterAFullRefresh(MyPlacardActivity act, Post post) throws Exception {
        // These 20 posts plus the one posted before make 21 on the server, one more than the
        // 20-row page the list loads, so the refresh brings a full page and the scroll exactly one
        // more row.
        for (int i = 1; i <= 20; i++) {
            post.post(i);
        }
        Placards.pull((SwipeRefreshLayout) act.findViewById(R.id.refresh_layout));
        waitUntil(() -> Placards.list(act).getAdapter().getItemCount() == 20);
        Placards.scrollToEnd(Placards.list(act));
        waitUntil(() -> Placards.list(act).getAdapter().getItemCount() == 21);
    }

    /** A short first page, then a refresh that brings a full page: scrolling loads the next one. */
    @Test
    public void bothListsPageAgainOnceARefreshBringsAFullPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String token = SharedPfUtil.getToken(app, TestMyApplication.login(app, "86:13904000025", 6).phone);
        Placards.postRecruit(token, "坪山0号");
        Placards.postCar(token, "红岩0号");
        MyPlacardActivity act = Robolectric.buildActivity(MyPlacardActivity.class).setup().get();
        // The first load finds only 坪山0号, a short page; paging must still work once the later pull
        // brings a full one.
        waitUntil(() -> Placards.list(act).getAdapter().getItemCount() == 1);
        pagesAfterAFullRefresh(act, i -> Placards.postRecruit(token, "坪山" + i + "号"));

        ((TabLayout) act.findViewById(R.id.tab_main)).getTabAt(1).select();
        // The null check covers the used-car fragment before it has set its adapter; one truck,
        // 红岩0号, is its short first page.
        waitUntil(() -> Placards.list(act).getAdapter() != null && Placards.list(act).getAdapter().getItemCount() == 1);
        pagesAfterAFullRefresh(act, i -> Placards.postCar(token, "红岩" + i + "号"));
        // 红岩0号 was posted first, so in newest-first order it is the 21st row, index 20, reached
        // only through the second page.
        assertTrue(Screens.row(Placards.list(act), 20, R.id.car_vendor).contains("红岩0号"));
    }

    @Test
    public void myTrucksPageThroughMyOwnAndMyAdsShowTheirCacheOffline() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.Account other = TestMyApplication.login(app, "86:13904000023", 6);
        Placards.postCar(SharedPfUtil.getToken(app, other.phone), "别人的车");
        StubServer.Account me = TestMyApplication.login(app, "86:13904000024", 6);
        String token = SharedPfUtil.getToken(app, me.phone);
        Placards.postRecruit(token, "龙岗");
        for (int i = 1; i <= 21; i++) {
            Placards.postCar(token, "解放" + i + "号");
        }
        MyPlacardActivity act = Robolectric.buildActivity(MyPlacardActivity.class).setup().get();
        // The other account's truck must not appear: the truck tab holds the user's 21 trucks, 20
        // on the first page and the oldest, 解放1号, alone on the next.
        waitUntil(() -> Placards.list(act).getAdapter().getItemCount() == 1);
        ((TabLayout) act.findViewById(R.id.tab_main)).getTabAt(1).select();
        waitUntil(() -> Placards.list(act).getAdapter() != null && Placards.list(act).getAdapter().getItemCount() == 20);
        Placards.scrollToEnd(Placards.list(act));
        waitUntil(() -> Placards.list(act).getAdapter().getItemCount() > 20);
        // The exact count shows the next page adds only the user's one remaining truck, not the
        // other account's.
        assertEquals(21, Placards.list(act).getAdapter().getItemCount());
        assertTrue(Screens.row(Placards.list(act), 20, R.id.car_vendor).contains("解放1号"));

        // A new screen built while the server cannot be reached still shows the one cached ad on
        // its first tab, and the latest dialog is no longer showing.
        ServerCalls.unreachable(() -> {
            MyPlacardActivity offline = Robolectric.buildActivity(MyPlacardActivity.class).setup().get();
            waitUntil(() -> Placards.list(offline).getAdapter().getItemCount() == 1);
            assertTrue(Screens.row(Placards.list(offline), 0, R.id.work_add).contains("龙岗"));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
    }
}
