package com.torsato.zhaopin.ui;

import com.torsato.zhaopin.ui.dto.AuthStateMsg;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 认证流程页面的基类：认证信息提交成功后，整个认证流程的页面一起关闭。
 */
public class AuthProActivity extends BaseActivity {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthStateMsg(AuthStateMsg msg) {
        if (msg.isUpdateSuccess) {
            finish();
        }
    }
}
