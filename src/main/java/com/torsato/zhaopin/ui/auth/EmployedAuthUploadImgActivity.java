/*
 * Activity shell for the photo step: it flags that a login state is needed, sets its layout and
 * sets up the toolbar from the base class.
 */
package com.torsato.zhaopin.ui.auth;

import android.os.Bundle;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.AuthProActivity;

public class EmployedAuthUploadImgActivity extends AuthProActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoginState = true;
        setContentView(R.layout.activity_employed_auth_upload_img);
        initToolBar();
    }
}
