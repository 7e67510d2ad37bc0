/*
 * Screen for the activity_reset_pwd layout. SMS_CODE_KEY and PHONE_KEY name the extras that
 * callers use to pass in the SMS code and the account.
 */
package com.torsato.zhaopin.ui.login;

import android.os.Bundle;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.BaseActivity;

public class ReSetPwdActivity extends BaseActivity {
    public static final String SMS_CODE_KEY = "sms_code";
    public static final String PHONE_KEY = "phone";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoginState = false;
        setContentView(R.layout.activity_reset_pwd);
        initToolBar();
    }

}
