package com.torsato.zhaopin.ui.login;

import android.content.Context;

import com.torsato.zhaopin.TestMyApplication;
import com.torsato.zhaopin.mvp.presenter.impl.LoginPresenterImpl;

import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Test helpers of the account jobs: a login through the app's presenter, the last SMS code. */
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

    /** The code the SMSSDK stand-in last sent; it logs "verification code for +86 138...: 123456". */
    public static String lastSmsCode() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        String msg = logs.get(logs.size() - 1).msg;
        return msg.substring(msg.lastIndexOf(' ') + 1);
    }
}
