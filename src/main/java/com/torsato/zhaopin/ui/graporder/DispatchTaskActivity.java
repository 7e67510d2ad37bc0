/*
 * Inflates the dispatch-task layout and sets up its toolbar, marking needLoginState true before
 * the content is set; menu selections go straight to the base class.
 */
package com.torsato.zhaopin.ui.graporder;

import android.os.Bundle;
import android.view.MenuItem;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.BaseActivity;

public class DispatchTaskActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoginState = true;
        setContentView(R.layout.activity_dispatch_task);
        initToolBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
