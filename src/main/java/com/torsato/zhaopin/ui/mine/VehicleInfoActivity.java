/*
 * Vehicle detail screen: after the base onCreate it sets needLoginState, loads
 * activity_vehicle_info and sets up the inherited toolbar.
 */
package com.torsato.zhaopin.ui.mine;

import android.os.Bundle;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.BaseActivity;

public class VehicleInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoginState = true;
        setContentView(R.layout.activity_vehicle_info);
        initToolBar();

    }
}
