/*
 * Hosts the driver management screen: after base setup it sets the inherited needLoginState flag,
 * inflates activity_driver_manage and sets up the toolbar.
 */
package com.torsato.zhaopin.ui.mine;

import android.os.Bundle;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.BaseActivity;

/**
 *司机管理
 */
public class DriverManageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoginState = true;
        setContentView(R.layout.activity_driver_manage);
        initToolBar();
    }
}
