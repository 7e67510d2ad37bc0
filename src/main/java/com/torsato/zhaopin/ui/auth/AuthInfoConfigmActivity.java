/*
 * Hosts the review step of verification: after base setup it sets the inherited needLoginState
 * flag, inflates activity_auth_info_configm and initialises the toolbar.
 */
package com.torsato.zhaopin.ui.auth;

import android.os.Bundle;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.AuthProActivity;

public class AuthInfoConfigmActivity extends AuthProActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.needLoginState=true;
        setContentView(R.layout.activity_auth_info_configm);
        initToolBar();
    }
}
