/*
 * Activity showing activity_hk_driver_auth_info_configm with the toolbar from AuthProActivity; it
 * sets needLoginState to true right after super.onCreate.
 */
package com.torsato.zhaopin.ui.driverauth;

import android.os.Bundle;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.AuthProActivity;

public class HKDriverAuthInfoConfigmActivity extends AuthProActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoginState = true;
        setContentView(R.layout.activity_hk_driver_auth_info_configm);
        initToolBar();
    }
}
