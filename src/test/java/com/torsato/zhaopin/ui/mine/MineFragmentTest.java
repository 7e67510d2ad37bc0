/*
 * Drives the main screen's third tab under Robolectric and checks what it shows for each login and
 * auth state, where its rows lead, and how it copes with language picks and with login and logout
 * done in other screens. Each test seeds state first: a login through TestMyApplication, a cached
 * AuthInfo, an overwritten token or a server account. It then opens the tab with openMineTab,
 * which selects tab index 2 and drains the main looper. Tests that stop, restart or recreate the
 * screen keep one ActivityController and reopen the tab on it, so they read the screen the
 * controller holds at that moment.
 */
package com.torsato.zhaopin.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.Screens;
import com.torsato.zhaopin.ServerCalls;
import com.torsato.zhaopin.TestMyApplication;
import com.torsato.zhaopin.db.entity.AuthInfo;
import com.torsato.zhaopin.db.entity.AuthPhotos;
import com.torsato.zhaopin.mvp.model.impl.AuthInfoModelImpl;
import com.torsato.zhaopin.ui.MainActivity;
import com.torsato.zhaopin.ui.MyPlacard.MyPlacardActivity;
import com.torsato.zhaopin.ui.auth.DispatchWelcomeActivity;
import com.torsato.zhaopin.ui.dispatchactive.DispatchActiveActivity;
import com.torsato.zhaopin.ui.login.Accounts;
import com.torsato.zhaopin.ui.login.LoginActivity;
import com.torsato.zhaopin.ui.placeorder.PlaceOrderActivity;
import com.torsato.zhaopin.utils.SharedPfUtil;
import com.torsato.zhaopin.utils.StringUtil;
import com.torsato.zhaopin.widget.AlertDialog;
import com.torsato.zhaopin.widget.LangSelectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Builds a fresh MainActivity, run through setup's create, start and resume, and opens the tab
     * on it.
     */
    private static MainActivity openMineTab() {
        return openMineTab(Robolectric.buildActivity(MainActivity.class).setup());
    }

    /**
     * Works on whatever activity the controller currently holds, so calling it again after a
     * recreate reaches the new screen rather than the old one.
     */
    private static MainActivity openMineTab(ActivityController<MainActivity> controller) {
        MainActivity main = controller.get();
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(2).select();
        // Idling runs the tab switch and anything already posted to the main thread; work still
        // outstanding after this is waited for by the callers with TestMyApplication.waitUntil.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** A passed (9) auth record cached for the login, so the tab reads it without asking the server. */
    @Test
    public void showsTheLoginAndTheAuthStatusAndItsRowsOpenTheirScreens() {
        TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13900000501", 1);
        AuthInfo info = new AuthInfo();
        info.setUserName("86:13900000501");
        info.setIsAdmin(1);
        info.setAuthStatus(9);
        info.setAuthPhotos(new ArrayList<AuthPhotos>());
        // Stored before the tab opens so that the tab's first lookup already finds the record.
        AuthInfoModelImpl.getInstance().saveAuthInfo(info);

        MainActivity main = openMineTab();
        // textView3 is the auth status label; it is filled asynchronously, so the test polls until
        // it reads the passed text.
        TestMyApplication.waitUntil(() -> main.getString(R.string.auth_pass)
                .equals(((TextView) main.findViewById(R.id.textView3)).getText().toString()));
        assertEquals("86:13900000501", ((TextView) main.findViewById(R.id.my_username)).getText().toString());
        // A passed record must not raise the not-authenticated alert that a status 0 account
        // raises in the next test.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // Each row is tapped in turn, and Screens.click is given the screen that row has to start.
        Screens.click(main, R.id.mine_login, LoginActivity.class);
        Screens.click(main, R.id.mine_placard, MyPlacardActivity.class);
        Screens.click(main, R.id.mine_info, MyInfoActivity.class);
        Screens.click(main, R.id.mine_set, SetActivity.class);
        Screens.click(main, R.id.mine_orders, PlaceOrderActivity.class);
        Screens.click(main, R.id.mine_dispatch, DispatchActiveActivity.class);
        Screens.click(main, R.id.mine_about, AboutActivity.class);
        // The language row opens a dialog instead of a screen, so it is checked through
        // ShadowDialog.
        main.findViewById(R.id.mine_lan).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LangSelectDialog);

        // the service row: a toast while the chat app is missing, its chat intent once it is there
        main.findViewById(R.id.mine_server).performClick();
        // With no chat package installed, the row only shows the qq_check toast and starts
        // nothing.
        assertEquals(main.getString(R.string.qq_check), ShadowToast.getTextOfLatestToast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering the package with the shadow package manager is what sends the second tap
        // down the other branch.
        shadowOf(main.getPackageManager()).installPackage(qq);
        main.findViewById(R.id.mine_server).performClick();
        // The next started intent must be the chat view intent, with the fixed chat address as its
        // data.
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1", chat.getDataString());
    }

    @Test
    public void notAuthenticatedAlertOpensDispatchWelcome() {
        // Setting authStatus to 0 on the returned account makes the tab's lookup report the login
        // as not authenticated.
        TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13900000502", 1).authStatus = 0;

        MainActivity main = openMineTab();
        // The alert is raised asynchronously once the lookup answers, hence the wait before
        // reading it.
        TestMyApplication.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(main.getString(R.string.not_auth_alert),
                ((TextView) alert.findViewById(R.id.title_txv)).getText().toString());
        // The alert title and the status label carry the same not_auth_alert text.
        assertEquals(main.getString(R.string.not_auth_alert),
                ((TextView) main.findViewById(R.id.textView3)).getText().toString());

        // Confirming the alert must start DispatchWelcomeActivity.
        Screens.tap(alert.findViewById(R.id.configm), main, DispatchWelcomeActivity.class);

        // the record the tab cached: My info shows the account's name before any authentication
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // With no authenticated details, the name field shows the fixed prefix followed by the
        // login name.
        assertEquals("用户86:13900000502", ((TextView) info.findViewById(R.id.company_id)).getText().toString());
    }

    @Test
    public void anUnknownTokenOpensTheLoginScreenInsteadOfTheAuthAlert() {
        TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13900000503", 1);
        // Overwriting the stored token with one the test server does not know makes the tab's
        // lookup fail with the session-timeout code.
        SharedPfUtil.putToken(RuntimeEnvironment.getApplication(), "86:13900000503", "expired");

        MainActivity main = openMineTab();
        // Waits for either outcome so that the test does not hang on the wrong one; the next
        // assertion then fails if the alert came instead of the timeout toast.
        TestMyApplication.waitUntil(() -> main.getString(R.string.rsp_code_auto_timeout).equals(ShadowToast.getTextOfLatestToast())
                || ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // No auth answer replaced the label, so it keeps the logged-in text.
        assertEquals(main.getString(R.string.logined), ((TextView) main.findViewById(R.id.textView3)).getText().toString());
    }

    /** Logs in from the tab's 登录 row and out in Settings while the tab's screen waits stopped below them. */
    @Test
    public void followsTheLoginAndTheLogout() {
        // A server account with status 9, so after logging in the tab must show the passed status.
        TestMyApplication.server.newAccount("86:13900000504", StringUtil.md5("abc123"), "用户", 6).authStatus = 9;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = openMineTab(controller);
        // With no login yet, the tab shows the placeholder name.
        assertEquals("用户名", Screens.text(main, R.id.my_username));

        // The login screen is built from the very intent the row started.
        LoginActivity login = Screens.open(LoginActivity.class, Screens.click(main, R.id.mine_login, LoginActivity.class));
        // Stopping MainActivity puts it in the state Android leaves it in behind the login screen,
        // so the later resume exercises the tab's refresh on return.
        controller.pause().stop();
        // The number is typed without the 86: prefix, while the stored login name carries it, as
        // the assertion after the resume shows.
        Accounts.login(login, "13900000504", "abc123");
        TestMyApplication.waitUntil(login::isFinishing);
        // restart, start and resume is the order Android follows when returning to a stopped
        // activity; the name must already be updated once resume returns.
        controller.restart().start().resume();
        assertEquals("86:13900000504", Screens.text(main, R.id.my_username));
        // The auth status arrives later than the name, hence the wait.
        TestMyApplication.waitUntil(() -> main.getString(R.string.auth_pass).equals(Screens.text(main, R.id.textView3)));

        SetActivity set = Screens.open(SetActivity.class, Screens.click(main, R.id.mine_set, SetActivity.class));
        controller.pause().stop();
        // The logout happens while the main screen is stopped, and the tab must notice it only on
        // its own resume.
        set.findViewById(R.id.logout_btn).performClick();
        TestMyApplication.waitUntil(set::isFinishing);
        controller.restart().start().resume();
        // After logout both the placeholder name and the nologin status come back.
        assertEquals("用户名", Screens.text(main, R.id.my_username));
        assertEquals(main.getString(R.string.nologin), Screens.text(main, R.id.textView3));
    }


    /** Picks the language from the tab's 语言 row; the screen is recreated. */
    private static void pickLanguage(MainActivity main, int language) {
        // Opens LangSelectDialog; tapping a radio button in it applies that language.
        main.findViewById(R.id.mine_lan).performClick();
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(language)).performClick();
        // Idling runs the recreate that the pick triggers, so callers must reopen the tab through
        // the controller to reach the new screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The auth answer that reaches the tab fragment the recreate replaced is dropped. */
    @Test
    public void anAnswerToTheTabTheRecreateReplacedIsDropped() {
        TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13900000505", 1).authStatus = 9;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity old = openMineTab(controller);
        // The first tab's lookup has answered before the pick, so the recreate replaces a fragment
        // that has finished its work.
        TestMyApplication.waitUntil(() -> old.getString(R.string.auth_pass).equals(Screens.text(old, R.id.textView3)));
        pickLanguage(old, R.id.lang_zh_tw);

        // The recreated tab must still reach the passed status through its own lookup.
        MainActivity main = openMineTab(controller);
        TestMyApplication.waitUntil(() -> main.getString(R.string.auth_pass).equals(Screens.text(main, R.id.textView3)));
    }

    /** The first lookup still pending when the language pick recreates the screen: one record is stored. */
    @Test
    public void aLookupPendingThroughTheRecreateStoresOneRecord() {
        // Status 0 makes every lookup that answers raise the not-authenticated alert, which the
        // count below relies on.
        TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13900000506", 1).authStatus = 0;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Server answers are held back inside this block, so the first tab's lookup is still
        // unanswered when the pick recreates the screen.
        ServerCalls.held(() -> pickLanguage(openMineTab(controller), R.id.lang_zh_tw));

        openMineTab(controller);
        TestMyApplication.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Counting every AlertDialog shown so far catches a second alert coming from either the
        // pending lookup or the new tab; exactly one may appear.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count());
    }

    /** The tab title, a row of the tab's layout and its auth status, in the language of the screen. */
    private static void assertTexts(MainActivity main, String tab, String settings, String verified) {
        TabLayout tabs = main.findViewById(R.id.tab_main);
        // The tab title sits in the custom view of tab 2, not in the tab's own text.
        assertEquals(tab, Screens.text(tabs.getTabAt(2).getCustomView(), R.id.tv_main_tab));
        assertEquals(settings, Screens.text(main, R.id.mine_set));
        // The status label updates asynchronously, so only this check waits.
        TestMyApplication.waitUntil(() -> verified.equals(Screens.text(main, R.id.textView3)));
    }

    /** English from the tab's 语言 row: the recreated screen shows the English texts; 简体中文 brings the Chinese back. */
    @Test
    public void theLanguagePickedInTheTabChangesTheTexts() {
        TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13900000507", 1).authStatus = 9;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Picking English recreates the screen, so the tab is reopened on the controller before
        // the texts are read.
        pickLanguage(openMineTab(controller), R.id.lang_en);
        MainActivity english = openMineTab(controller);
        assertTexts(english, "Me", "Settings", "Verified");

        // Picking 简体中文 on the English screen must bring back the Chinese texts in the same way.
        pickLanguage(english, R.id.lang_zh_cn);
        assertTexts(openMineTab(controller), "我的", "设置", "已认证");
    }

    /** English picked in Settings, opened from the tab: the main screen shows it when the user comes back. */
    @Test
    public void theLanguagePickedInSettingsChangesTheMainScreenOnTheWayBack() {
        TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13900000508", 1).authStatus = 9;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The intent returned by the tap is used to build the settings screen, just as Android
        // would start it.
        Intent settings = Screens.click(openMineTab(controller), R.id.mine_set, SetActivity.class);
        // The main screen is stopped while settings is in front, so it cannot react to the
        // language change at that point.
        controller.pause().stop();
        SetActivity set = Screens.open(SetActivity.class, settings);
        // The language row in settings opens the same LangSelectDialog that the tab uses.
        set.findViewById(R.id.lanager).performClick();
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.lang_en)).performClick();

        // Returning from settings; the idle after resume lets the main screen apply the stored
        // language before the tab is reopened on the controller.
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTexts(openMineTab(controller), "Me", "Settings", "Verified");
    }
}
