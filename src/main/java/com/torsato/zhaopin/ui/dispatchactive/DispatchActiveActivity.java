/*
 * Sets up the dispatch screen. After the base onCreate it sets needLoginState, inflates
 * activity_dispatch_active and calls initToolBar, in that order.
 */
package com.torsato.zhaopin.ui.dispatchactive;

import android.os.Bundle;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.BaseActivity;

public class DispatchActiveActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoginState = true;
        setContentView(R.layout.activity_dispatch_active);
        initToolBar();
    }
}
