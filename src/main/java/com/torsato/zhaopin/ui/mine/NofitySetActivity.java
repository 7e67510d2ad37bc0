/*
 * Hosts the notice settings screen: it sets needLoginState, inflates activity_nofity_set and sets
 * up the toolbar.
 */
package com.torsato.zhaopin.ui.mine;

import android.os.Bundle;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.BaseActivity;

/**
 * 公告设置
 */
public class NofitySetActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoginState = true;
        setContentView(R.layout.activity_nofity_set);
        initToolBar();
    }
}
