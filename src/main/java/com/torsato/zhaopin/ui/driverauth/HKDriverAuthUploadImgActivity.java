/*
 * Activity showing activity_hk_driver_auth_upload_img with the toolbar from AuthProActivity; the
 * HK detail entry step starts it with the BaseAuthInfo extra.
 */
package com.torsato.zhaopin.ui.driverauth;

import android.os.Bundle;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.AuthProActivity;

public class HKDriverAuthUploadImgActivity extends AuthProActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoginState = true;
        setContentView(R.layout.activity_hk_driver_auth_upload_img);
        initToolBar();
    }
}
