/*
 * Marks the screen as needing login, then sets the HG upload-image layout and the toolbar from
 * AuthProActivity.
 */
package com.torsato.zhaopin.ui.vehicleauth;

import android.os.Bundle;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.AuthProActivity;

public class HGVehicleAuthUploadImgActivity extends AuthProActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoginState = true;

        setContentView(R.layout.activity_hg_vehicle_auth_upload_img);
        initToolBar();
    }
}
