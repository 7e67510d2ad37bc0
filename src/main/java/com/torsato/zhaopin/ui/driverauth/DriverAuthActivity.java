/*
 * Sets up the driver authentication screen. After the base onCreate it sets needLoginState,
 * inflates activity_driver_auth and calls initToolBar.
 */
package com.torsato.zhaopin.ui.driverauth;

import android.os.Bundle;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.AuthProActivity;

public class DriverAuthActivity extends AuthProActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoginState = true;
        setContentView(R.layout.activity_driver_auth);
        initToolBar();
    }
}
