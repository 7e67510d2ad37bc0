/*
 * Hosts the about screen: it requires login state, loads activity_about and sets up the
 * BaseActivity toolbar.
 */
package com.torsato.zhaopin.ui.mine;

import android.os.Bundle;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.BaseActivity;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoginState = true;
        setContentView(R.layout.activity_about);
        initToolBar();
    }
}
