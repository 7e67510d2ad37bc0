/*
 * Screen that sets needLoginState, shows the activity_hk_cost layout and initializes the inherited
 * toolbar, with no further logic of its own.
 */
package com.torsato.zhaopin.ui.graporder;

import android.os.Bundle;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.BaseActivity;

public class HKCostRegActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoginState = true;
        setContentView(R.layout.activity_hk_cost);
        initToolBar();
    }
}
