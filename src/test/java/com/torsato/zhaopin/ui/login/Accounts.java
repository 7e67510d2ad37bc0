package com.torsato.zhaopin.ui.login;

import android.app.Activity;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.Screens;
import com.torsato.zhaopin.TestMyApplication;
import com.torsato.zhaopin.mvp.presenter.impl.LoginPresenterImpl;

import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Test helpers of the account jobs: a login through the app's presenter or its login form, the new-password form, the last SMS code. */
public class Accounts {

    /** Logs in through LoginPresenterImpl against the stub server; true when the server accepts it. */
    public static boolean logsIn(Context context, String account, String pwd) {
        final boolean[] result = new boolean[2];
        new LoginPresenterImpl(context, (responseDTO, success) -> {
            result[1] = success;
            result[0] = true;
        }).login(account, pwd, 6);
        TestMyApplication.waitUntil(() -> result[0]);
        return result[1];
    }

    /** Fills in the login form (number, password, the agreement ticked) and taps 登录. */
    public static void login(Activity activity, String number, String pwd) {
        Screens.fill(activity, R.id.login_username, number, R.id.login_pwd, pwd);
        ((CheckBox) activity.findViewById(R.id.checkBox1)).setChecked(true);
        activity.findViewById(R.id.login_btn).performClick();
    }

    /** Enters the two password fields of SetPwd/ReSetPwd and confirms. */
    public static void setPwd(Activity activity, String pwd) {
        ((EditText) activity.findViewById(R.id.login_pwd_layout).findViewById(R.id.login_pwd)).setText(pwd);
        ((EditText) activity.findViewById(R.id.login_pwd_configm_layout).findViewById(R.id.login_pwd)).setText(pwd);
        activity.findViewById(R.id.configm).performClick();
    }

    /** The code the SMSSDK stand-in last sent; it logs "verification code for +86 138...: 123456". */
    public static String lastSmsCode() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        String msg = logs.get(logs.size() - 1).msg;
        return msg.substring(msg.lastIndexOf(' ') + 1);
    }
}
