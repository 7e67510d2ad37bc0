/*
 * Sets up the vehicle auth screen: needLoginState true, its layout, then the toolbar from
 * AuthProActivity.
 */
package com.torsato.zhaopin.ui.vehicleauth;

import android.os.Bundle;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.AuthProActivity;

public class VehicleAuthActivity extends AuthProActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoginState = true;

        setContentView(R.layout.activity_vehicle_auth);
        initToolBar();
    }
}
