/*
 * DW travel licence upload step; marks that a login state is needed, then sets its layout and
 * toolbar.
 */
package com.torsato.zhaopin.ui.vehicleauth;

import android.os.Bundle;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.AuthProActivity;

public class DWVehicleAuthUploadImgActivity extends AuthProActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoginState = true;
        setContentView(R.layout.activity_dw_vehicle_auth_upload_img);
        initToolBar();
    }

}
