/*
 * Sets needLoginState, inflates the recruit-detail layout and sets up the toolbar; all on-screen
 * content comes from that layout.
 */
package com.torsato.zhaopin.ui.placeorder;

import android.os.Bundle;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.BaseActivity;

public class RecruitDetailInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoginState = true;
        setContentView(R.layout.activity_recruit_detail_info);
        initToolBar();
    }
}
