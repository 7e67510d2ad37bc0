package com.torsato.zhaopin.ui.login;

import static com.torsato.zhaopin.Screens.awaitStarted;
import static com.torsato.zhaopin.Screens.fill;
import static com.torsato.zhaopin.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.Screens;
import com.torsato.zhaopin.ServerCalls;
import com.torsato.zhaopin.TestMyApplication;
import com.torsato.zhaopin.utils.StringUtil;
import com.torsato.zhaopin.widget.ConfigmAlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RegisterAndFindPwdTest {
    /**
     * Controllers of every screen opened in a test, in opening order, so closeScreens can destroy
     * each one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** the SMS widgets stay registered with the SMSSDK stand-in until their screens are destroyed */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup brings the activity through creation to a visible, resumed state, so the screen is
        // ready for clicks when returned.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void registerWithTheSmsCodeStoresTheAccount() {
        RegisterActivity register = open(RegisterActivity.class, null);
        fill(register, R.id.login_username, "13800000051");
        register.findViewById(R.id.get_sms_code).performClick();
        TestMyApplication.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        String code = Accounts.lastSmsCode();
        // no second code can be asked for until the countdown ends
        assertFalse(register.findViewById(R.id.get_sms_code).isEnabled());
        // Advancing the main looper's clock by 60 seconds runs out the countdown, which re-enables
        // the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(register.findViewById(R.id.get_sms_code).isEnabled());

        // Picks a code that surely differs from the real one: 111111, or 222222 when the real code
        // happens to be 111111.
        fill(register, R.id.login_smscode, code.equals("111111") ? "222222" : "111111");
        register.findViewById(R.id.next).performClick();
        TestMyApplication.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(register.getString(R.string.sms_error), ShadowToast.getTextOfLatestToast());
        // A wrong code shows the SMS error and does not move on to the password screen.
        assertNull(shadowOf(register).peekNextStartedActivity());

        fill(register, R.id.login_smscode, code);
        register.findViewById(R.id.next).performClick();
        Intent next = awaitStarted(register, SetPwdActivity.class);
        // The bare number typed in is handed on with the 86: prefix.
        assertEquals("86:13800000051", next.getStringExtra("phone"));

        SetPwdActivity setPwd = open(SetPwdActivity.class, next);
        fill(setPwd, R.id.input_name, "李四");
        // a reply that is not JSON: the net error shows, the dialog closes and nothing opens
        ServerCalls.garbled(() -> {
            Accounts.setPwd(setPwd, "abc123");
            Screens.awaitNetError();
        });
        // After the garbled reply the loading dialog is closed and no screen was started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(setPwd).peekNextStartedActivity());
        Accounts.setPwd(setPwd, "abc123");
        // A successful registration ends in a ConfirmAlertDialog, and its button leads back to the
        // login screen.
        TestMyApplication.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfigmAlertDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.configm).performClick();
        started(setPwd, LoginActivity.class);
        // The new account logs in with the plain password through the presenter.
        assertTrue(Accounts.logsIn(setPwd, "86:13800000051", "abc123"));

        // the number is now taken
        SetPwdActivity again = open(SetPwdActivity.class, next);
        // Reuses the intent with the same phone extra, so the same number is registered a second
        // time.
        fill(again, R.id.input_name, "李四");
        Accounts.setPwd(again, "abc456");
        TestMyApplication.waitUntil(() -> again.getString(R.string.rsp_code_user_has_register).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(again).peekNextStartedActivity());
    }

    @Test
    public void forgotPasswordSetsANewOneThatLogsIn() {
        // The account is made with the old password, so that after the reset only the new one
        // should log in.
        TestMyApplication.server.newAccount("86:13800000061", StringUtil.md5("abc123"), "赵六", 6);
        FindPwdActivity find = open(FindPwdActivity.class, null);
        fill(find, R.id.login_username, "13800000061");
        find.findViewById(R.id.get_sms_code).performClick();
        TestMyApplication.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        fill(find, R.id.login_smscode, Accounts.lastSmsCode());
        find.findViewById(R.id.next).performClick();
        Intent next = awaitStarted(find, ReSetPwdActivity.class);
        assertEquals("86:13800000061", next.getStringExtra("phone"));

        ReSetPwdActivity reset = open(ReSetPwdActivity.class, next);
        ServerCalls.garbled(() -> {
            Accounts.setPwd(reset, "new789");
            Screens.awaitNetError();
        });
        // A failed request leaves the reset screen open; only a success finishes it.
        assertFalse(reset.isFinishing());
        Accounts.setPwd(reset, "new789");
        TestMyApplication.waitUntil(reset::isFinishing);
        started(reset, LoginActivity.class);
        // The old password is refused and the new one accepted, which shows the server record was
        // changed.
        assertFalse(Accounts.logsIn(reset, "86:13800000061", "abc123"));
        assertTrue(Accounts.logsIn(reset, "86:13800000061", "new789"));
    }
}
