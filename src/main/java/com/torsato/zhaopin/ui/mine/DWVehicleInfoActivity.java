/*
 * Hosts the vehicle info screen: it requires login state, loads activity_dw_vehicle_info and sets
 * up the BaseActivity toolbar.
 */
package com.torsato.zhaopin.ui.mine;

import android.os.Bundle;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.BaseActivity;

public class DWVehicleInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoginState = true;
        setContentView(R.layout.activity_dw_vehicle_info);
        initToolBar();
    }
}
