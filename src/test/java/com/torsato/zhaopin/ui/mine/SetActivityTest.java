/*
 * Exercises SetActivity under Robolectric against the test server. It covers the password change
 * behind a check of the current password, logout when the reply succeeds, fails or carries an
 * unknown token, the notification switch as the push receiver reads it, and the language pick
 * along with its reapplication when the app starts. Tests open the screen with Screens.open or
 * Robolectric.buildActivity and drive it by clicking views and dialog buttons. Server outcomes are
 * shaped with TestMyApplication.server accounts, token writes through SharedPfUtil and ServerCalls
 * wrappers, and Accounts.logsIn confirms which password the server accepts.
 */
package com.torsato.zhaopin.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.Screens;
import com.torsato.zhaopin.ServerCalls;
import com.torsato.zhaopin.TestMyApplication;
import com.torsato.zhaopin.receiver.OrderPushTest;
import com.torsato.zhaopin.ui.login.Accounts;
import com.torsato.zhaopin.ui.login.LoginActivity;
import com.torsato.zhaopin.ui.login.ReSetPwdActivity;
import com.torsato.zhaopin.utils.SharedPfUtil;
import com.torsato.zhaopin.utils.StringUtil;
import com.torsato.zhaopin.widget.LangSelectDialog;
import com.torsato.zhaopin.widget.PwdCheckDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    @Test
    public void changePasswordChecksTheCurrentOneFirst() {
        // The account is stored with the md5 of its password, which the later password checks are
        // compared against.
        TestMyApplication.server.newAccount("86:13800000071", StringUtil.md5("abc123"), "钱七", 6);
        SetActivity set = Screens.open(SetActivity.class, null);
        // The original password must log in before the change, so the final check proves that the
        // change took effect.
        assertTrue(Accounts.logsIn(set, "86:13800000071", "abc123"));

        // The password row first opens PwdCheckDialog rather than the reset screen.
        set.findViewById(R.id.pwd_reset).performClick();
        Dialog check = ShadowDialog.getLatestDialog();
        assertTrue(check instanceof PwdCheckDialog);
        ((EditText) check.findViewById(R.id.pwd_check_edt)).setText("abc999");
        check.findViewById(R.id.configm).performClick();
        // A wrong current password gives the pwd_error toast and leaves the dialog open for
        // another try.
        assertEquals(set.getString(R.string.rsp_code_pwd_error), ShadowToast.getTextOfLatestToast());
        assertTrue(check.isShowing());
        ((EditText) check.findViewById(R.id.pwd_check_edt)).setText("abc123");
        check.findViewById(R.id.configm).performClick();
        // The right password closes the dialog and starts ReSetPwdActivity.
        assertFalse(check.isShowing());
        Intent next = Screens.started(set, ReSetPwdActivity.class);

        // The reset screen is built from the intent that the settings screen started, so it
        // receives whatever settings passed to it.
        ReSetPwdActivity reset = Robolectric.buildActivity(ReSetPwdActivity.class, next).setup().get();
        Accounts.setPwd(reset, "new456");
        TestMyApplication.waitUntil(reset::isFinishing);
        // A finished reset starts the login screen.
        Screens.started(reset, LoginActivity.class);
        // LoginStateMsg(false) closes the settings screen
        assertTrue(set.isFinishing());
        // Only the new password is expected to log in now.
        assertTrue(Accounts.logsIn(set, "86:13800000071", "new456"));
    }

    @Test
    public void logoutEndsTheLoginAndOpensTheLoginScreen() {
        TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13800000081", 6);
        SetActivity set = Screens.open(SetActivity.class, null);
        set.findViewById(R.id.logout_btn).performClick();
        TestMyApplication.waitUntil(set::isFinishing);
        // Logout clears the stored login name to the empty string.
        assertEquals("", SharedPfUtil.getLoginName(set));
        Screens.started(set, LoginActivity.class);
        // The last dialog that the logout showed is closed again once it is done.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps logout while the reply fails: the net error shows, the dialog closes and the screen stays. */
    private static void failedLogout(SetActivity set) {
        // Clearing earlier toasts lets awaitNetError see only this attempt's toast.
        ShadowToast.reset();
        set.findViewById(R.id.logout_btn).performClick();
        Screens.awaitNetError();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(set.isFinishing());
    }

    @Test
    public void aLogoutWhoseReplyFailsShowsTheNetErrorAndKeepsTheLogin() {
        TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13800000101", 6);
        SetActivity set = Screens.open(SetActivity.class, null);
        // Two kinds of failed reply, a broken call and a garbled answer, must each leave the login
        // and the screen in place.
        ServerCalls.broken(() -> failedLogout(set));
        ServerCalls.garbled(() -> failedLogout(set));
        // After both failures the stored login name is still the original one.
        assertEquals("86:13800000101", SharedPfUtil.getLoginName(set));
    }

    @Test
    public void anUnknownTokenClosesLoginScreensAndOpensTheLoginScreen() {
        TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13800000091", 6);
        // A token the test server does not know makes the logout call answer with the
        // session-timeout code.
        SharedPfUtil.putToken(RuntimeEnvironment.getApplication(), "86:13800000091", "expired");
        SetActivity set = Screens.open(SetActivity.class, null);
        // A LoginActivity is kept open alongside, to show that the timeout closes only screens
        // that need a login.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        set.findViewById(R.id.logout_btn).performClick();
        TestMyApplication.waitUntil(set::isFinishing);
        assertEquals(set.getString(R.string.rsp_code_auto_timeout), ShadowToast.getTextOfLatestToast());
        // The start of the login screen is looked for on the application rather than on the
        // settings screen.
        Screens.started(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // screens that don't need a login stay
        assertFalse(login.isFinishing());
    }



    /** the order-state push, which JPushReceiver shows only while notifications are on */
    private static int notificationsAfterPush(Application app) {
        // Posts an order-state push with code 1303; the returned count covers every notification
        // posted so far, not only this push.
        OrderPushTest.push(app, 1303, "{\"OrderNum\":\"A1\",\"MsgType\":1303}");
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().size();
    }

    @Test
    public void notificationSwitchIsWhatThePushReceiverReadsAndTheRowsOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        // A fresh state starts with notifications switched on.
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        Switch notification = set.findViewById(R.id.notification);
        assertTrue(notification.isChecked());

        notification.setChecked(false);
        // The count is cumulative, so 0 here means the switched-off push posted nothing.
        assertEquals(0, notificationsAfterPush(app));
        // A second, newly built SetActivity also shows the switch off, which shows that the choice
        // is stored and not just held in the view.
        assertFalse(((Switch) Robolectric.buildActivity(SetActivity.class).setup().get()
                .findViewById(R.id.notification)).isChecked());
        notification.setChecked(true);
        // 1 after switching back on is the second push alone, since the first posted nothing.
        assertEquals(1, notificationsAfterPush(app));

        // The notify row must start NofitySetActivity.
        Screens.click(set, R.id.notify, NofitySetActivity.class);
        set.findViewById(R.id.lanager).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LangSelectDialog);
    }

    @Test
    public void chosenLanguageIsStoredAppliedAndAppliedAgainAtTheAppStart() {
        Application app = RuntimeEnvironment.getApplication();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.lanager).performClick();
        LangSelectDialog dialog = (LangSelectDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.lang_en)).performClick();

        // The pick stores LANG_EN as the language id, closes the dialog and applies English to the
        // application's configuration.
        assertEquals(LangSelectDialog.LANG_EN, SharedPfUtil.getLanguageId(app));
        assertFalse(dialog.isShowing());
        assertEquals(Locale.ENGLISH, app.getResources().getConfiguration().getLocales().get(0));

        // the next start of the app applies the stored choice
        SharedPfUtil.putLanguageId(app, LangSelectDialog.LANG_ZH_TW);
        // Calling onCreate again stands for the next app start, which reads the stored id.
        app.onCreate();
        // The start applies the stored choice to both the default locale and the application's
        // configuration.
        assertEquals(Locale.TRADITIONAL_CHINESE, Locale.getDefault());
        assertEquals(Locale.TRADITIONAL_CHINESE, app.getResources().getConfiguration().getLocales().get(0));
    }
}
