package com.torsato.zhaopin.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.TestMyApplication;
import com.torsato.zhaopin.ui.login.Accounts;
import com.torsato.zhaopin.ui.login.LoginActivity;
import com.torsato.zhaopin.ui.login.ReSetPwdActivity;
import com.torsato.zhaopin.utils.SharedPfUtil;
import com.torsato.zhaopin.utils.StringUtil;
import com.torsato.zhaopin.widget.PwdCheckDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    private SetActivity open() {
        return Robolectric.buildActivity(SetActivity.class).setup().get();
    }

    @Test
    public void changePasswordChecksTheCurrentOneFirst() {
        TestMyApplication.server.newAccount("86:13800000071", StringUtil.md5("abc123"), "钱七", 6);
        SetActivity set = open();
        assertTrue(Accounts.logsIn(set, "86:13800000071", "abc123"));

        set.findViewById(R.id.pwd_reset).performClick();
        Dialog check = ShadowDialog.getLatestDialog();
        assertTrue(check instanceof PwdCheckDialog);
        ((EditText) check.findViewById(R.id.pwd_check_edt)).setText("abc999");
        check.findViewById(R.id.configm).performClick();
        assertEquals(set.getString(R.string.rsp_code_pwd_error), ShadowToast.getTextOfLatestToast());
        assertTrue(check.isShowing());
        ((EditText) check.findViewById(R.id.pwd_check_edt)).setText("abc123");
        check.findViewById(R.id.configm).performClick();
        assertFalse(check.isShowing());
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(ReSetPwdActivity.class.getName(), next.getComponent().getClassName());

        ReSetPwdActivity reset = Robolectric.buildActivity(ReSetPwdActivity.class, next).setup().get();
        ((EditText) reset.findViewById(R.id.login_pwd_layout).findViewById(R.id.login_pwd)).setText("new456");
        ((EditText) reset.findViewById(R.id.login_pwd_configm_layout).findViewById(R.id.login_pwd)).setText("new456");
        reset.findViewById(R.id.configm).performClick();
        TestMyApplication.waitUntil(reset::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        // LoginStateMsg(false) closes the settings screen
        assertTrue(set.isFinishing());
        assertTrue(Accounts.logsIn(set, "86:13800000071", "new456"));
    }

    @Test
    public void logoutEndsTheLoginAndOpensTheLoginScreen() {
        TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13800000081", 6);
        SetActivity set = open();
        set.findViewById(R.id.logout_btn).performClick();
        TestMyApplication.waitUntil(set::isFinishing);
        assertEquals("", SharedPfUtil.getLoginName(set));
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anUnknownTokenClosesLoginScreensAndOpensTheLoginScreen() {
        TestMyApplication.login(RuntimeEnvironment.getApplication(), "86:13800000091", 6);
        SharedPfUtil.putToken(RuntimeEnvironment.getApplication(), "86:13800000091", "expired");
        SetActivity set = open();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        set.findViewById(R.id.logout_btn).performClick();
        TestMyApplication.waitUntil(set::isFinishing);
        assertEquals(set.getString(R.string.rsp_code_auto_timeout), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // screens that don't need a login stay
        assertFalse(login.isFinishing());
    }
}
