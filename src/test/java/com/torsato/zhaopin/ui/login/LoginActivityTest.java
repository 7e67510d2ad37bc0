package com.torsato.zhaopin.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.TestMyApplication;
import com.torsato.zhaopin.ui.MainActivity;
import com.torsato.zhaopin.utils.SharedPfUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void loginStoresTheLoginAndOpensMain() {
        TestMyApplication.server.newAccount("86:13800000001", com.torsato.zhaopin.utils.StringUtil.md5("abc123"), "张三", 6);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_username)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.login_pwd)).setText("abc123");
        ((CheckBox) activity.findViewById(R.id.checkBox1)).setChecked(true);
        activity.findViewById(R.id.login_btn).performClick();
        TestMyApplication.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("86:13800000001", SharedPfUtil.getLoginName(activity));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
