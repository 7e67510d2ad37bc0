/*
 * Shows the recruit-info layout with a toolbar, setting the inherited needLoginState to true
 * before the layout is set.
 */
package com.torsato.zhaopin.ui.placeorder;

import android.os.Bundle;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.BaseActivity;

public  class SubmRecruitInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoginState = true;
        setContentView(R.layout.activity_subm_recruit_info);
        initToolBar();


    }

}
