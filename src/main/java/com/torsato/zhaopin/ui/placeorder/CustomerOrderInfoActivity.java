/*
 * Shows the customer order detail layout, setting needLoginState before the content view and
 * calling initToolBar after it.
 */
package com.torsato.zhaopin.ui.placeorder;

import android.os.Bundle;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.BaseActivity;

/**
 * 用户端订单详情页
 */
public class CustomerOrderInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        needLoginState=true;
        setContentView(R.layout.activity_customer_orders_info);
        initToolBar();
    }
}
