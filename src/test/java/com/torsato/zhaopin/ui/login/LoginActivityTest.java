/*
 * Drives the login screen against the stub server in TestMyApplication. A good login stores the
 * account and opens the main screen. Local checks on the number, the password and the agreement
 * box reject bad input before any request is sent. Server refusals and failed requests show as
 * toasts, and the loading dialog closes. Accounts are created on the server with an MD5 password
 * and logged in with the plain one, so the app's hashing must match that digest.
 */
package com.torsato.zhaopin.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.Screens;
import com.torsato.zhaopin.ServerCalls;
import com.torsato.zhaopin.TestMyApplication;
import com.torsato.zhaopin.ui.MainActivity;
import com.torsato.zhaopin.utils.SharedPfUtil;
import com.torsato.zhaopin.utils.StringUtil;
import com.torsato.zhaopin.widget.LoadDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void loginStoresTheLoginAndOpensMain() {
        TestMyApplication.server.newAccount("86:13800000001", StringUtil.md5("abc123"), "张三", 6);
        LoginActivity activity = Screens.open(LoginActivity.class, null);
        // The form takes the bare number, but the login name stored afterwards carries the 86:
        // prefix the server account was made with.
        Accounts.login(activity, "13800000001", "abc123");
        Screens.awaitStarted(activity, MainActivity.class);
        assertEquals("86:13800000001", SharedPfUtil.getLoginName(activity));
        assertEquals("张三", SharedPfUtil.getUserName(activity));
        // After a successful login the login screen finishes itself once MainActivity has started.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void numberPasswordAndAgreementRulesAndTheLockOut() {
        LoginActivity activity = Screens.open(LoginActivity.class, null);
        // The login button stays disabled until the agreement box is ticked.
        assertFalse(activity.findViewById(R.id.login_btn).isEnabled());
        ((CheckBox) activity.findViewById(R.id.checkBox1)).setChecked(true);
        assertTrue(activity.findViewById(R.id.login_btn).isEnabled());

        // A number of ten digits is rejected locally with the username error.
        Accounts.login(activity, "1380000000", "abc123");
        assertEquals(activity.getString(R.string.username_input_error), ShadowToast.getTextOfLatestToast());

        // Each short password counts down the tries left: the first attempt reports 4, the fifth
        // reports 0.
        for (int i = 1; i <= 5; i++) {
            Accounts.login(activity, "13800000002", "abc");
            assertEquals(activity.getString(R.string.pwd_input_error, 5 - i), ShadowToast.getTextOfLatestToast());
        }
        // locked: even a well-formed password is refused and nothing is sent
        Accounts.login(activity, "13800000002", "abc123");
        assertEquals(activity.getString(R.string.pwd_input_error_too_much), ShadowToast.getTextOfLatestToast());
        // No dialog at all shows that no request went out, since a login that is sent opens the
        // loading dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void wrongPasswordAndUnknownUserShowTheServersMessage() {
        TestMyApplication.server.newAccount("86:13800000003", StringUtil.md5("abc123"), "王五", 6);
        LoginActivity activity = Screens.open(LoginActivity.class, null);
        Accounts.login(activity, "13800000003", "abc999");
        // The toast text comes from the server's reply, so the test polls until it appears.
        TestMyApplication.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Accounts.login(activity, "13800000004", "abc123");
        TestMyApplication.waitUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A refused login starts no activity.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertEquals("", SharedPfUtil.getLoginName(activity));
    }

    /** A login whose request fails: the net error shows and the loading dialog closes. */
    private static void failedLogin() {
        // Clears earlier toasts, because this helper runs twice in one test and the second run
        // must not see the first run's error.
        ShadowToast.reset();
        LoginActivity activity = Screens.open(LoginActivity.class, null);
        Accounts.login(activity, "13800000005", "abc123");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A sent login shows a LoadDialog first, and it is kept so it can be checked after the
        // request fails.
        assertTrue(dialog instanceof LoadDialog);
        Screens.awaitNetError();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aFailedRequestDismissesTheLoadingDialog() {
        // The same attempt runs once against an unreachable server.
        ServerCalls.unreachable(LoginActivityTest::failedLogin);
        // a reply that is not JSON fails the same way
        ServerCalls.garbled(LoginActivityTest::failedLogin);
    }

    @Test
    public void agreementAndPrivacyLinksShowTheirOwnText() {
        LoginActivity activity = Screens.open(LoginActivity.class, null);
        // Each link opens its own dialog, with the matching title string and content that starts
        // with the document's own heading.
        activity.findViewById(R.id.tv_xieyi).performClick();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.xieyi), ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) agreement.findViewById(R.id.tv_content)).getText().toString().startsWith("用户使用协议"));

        activity.findViewById(R.id.tv_yinsi).performClick();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.privacy), ((TextView) privacy.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) privacy.findViewById(R.id.tv_content)).getText().toString().startsWith("隐私政策"));
    }
}
