/*
 * Screen that hosts the activity_register layout. It clears the inherited needLoginState flag,
 * sets the content view, then sets up the toolbar.
 */
package com.torsato.zhaopin.ui.login;

import android.os.Bundle;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.BaseActivity;

public class RegisterActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoginState = false;
        setContentView(R.layout.activity_register);
        initToolBar();
    }
}
