/*
 * Hosts the used-car detail screen: it sets BaseActivity's needLoginState flag before inflating
 * activity_used_car_detail, then sets up the toolbar; menu handling is left to BaseActivity.
 */
package com.torsato.zhaopin.ui.graporder;

import android.os.Bundle;
import android.view.MenuItem;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.BaseActivity;

public class UsedCarDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoginState = true;
        setContentView(R.layout.activity_used_car_detail);
        initToolBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
