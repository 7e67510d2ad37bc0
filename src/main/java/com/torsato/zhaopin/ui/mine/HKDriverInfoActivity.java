/*
 * Hosts the Hong Kong driver auth info screen on AuthProActivity: it sets needLoginState, inflates
 * activity_hk_driver_info and sets up the toolbar.
 */
package com.torsato.zhaopin.ui.mine;

import android.os.Bundle;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.AuthProActivity;

/**
 *香港司机认证信息
 */
public class HKDriverInfoActivity extends AuthProActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoginState = true;
        setContentView(R.layout.activity_hk_driver_info);
        initToolBar();
    }
}
