/*
 * Shows the vehicle auth info form layout with the AuthProActivity toolbar, setting needLoginState
 * true before the content view is set.
 */
package com.torsato.zhaopin.ui.vehicleauth;

import android.os.Bundle;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.AuthProActivity;

public class DWVehicleAuthInfoActivity extends AuthProActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoginState=true;
        setContentView(R.layout.activity_dw_vehicle_auth_info);
        initToolBar();
    }
}
