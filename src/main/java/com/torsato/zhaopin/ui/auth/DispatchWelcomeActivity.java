/*
 * Hosts the verification welcome screen: after base setup it sets the inherited needLoginState
 * flag, inflates activity_dispatch_welcome and initialises the toolbar.
 */
package com.torsato.zhaopin.ui.auth;

import android.os.Bundle;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.AuthProActivity;

public class DispatchWelcomeActivity extends AuthProActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.needLoginState=true;
        setContentView(R.layout.activity_dispatch_welcome);
        initToolBar();
    }
}
