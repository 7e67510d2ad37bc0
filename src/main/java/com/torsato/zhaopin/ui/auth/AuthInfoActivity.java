/*
 * Hosts the first verification screen: after base setup it sets the inherited needLoginState flag
 * to true, inflates activity_auth_info and initialises the toolbar.
 */
package com.torsato.zhaopin.ui.auth;

import android.os.Bundle;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.AuthProActivity;

public class AuthInfoActivity extends AuthProActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.needLoginState = true;
        setContentView(R.layout.activity_auth_info);
        initToolBar();
    }

}
