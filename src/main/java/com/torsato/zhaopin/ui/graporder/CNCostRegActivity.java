/*
 * Hosts the cost registration layout under a toolbar and sets the base class's needLoginState flag
 * before the layout is inflated.
 */
package com.torsato.zhaopin.ui.graporder;

import android.os.Bundle;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.BaseActivity;

public class CNCostRegActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoginState = true;
        setContentView(R.layout.activity_cn_cost);
        initToolBar();
    }
}
