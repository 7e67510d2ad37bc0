/*
 * A screen opened from the order list's floating button that needs a logged-in user, shows its
 * layout and sets up the toolbar.
 */
package com.torsato.zhaopin.ui.placeorder;

import android.os.Bundle;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.BaseActivity;

public class BookTruckInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoginState = true;
        setContentView(R.layout.activity_book_truck_info);
        initToolBar();
    }
}
