package com.torsato.zhaopin.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.dto.LoginStateMsg;
import com.torsato.zhaopin.utils.SharedPfUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有页面的基类：工具栏、返回键关闭页面；需要登录状态的页面在退出登录时关闭。
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 是否需要登录状态，子类在 onCreate 中设置。为 true 时收到 LoginStateMsg(false) 关闭页面。
     */
    protected boolean needLoginState = true;

    /**
     * 创建页面时的语言。回到页面时语言已改（在另一个页面选的）则重建页面。
     */
    private int mLanguageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLanguageId = SharedPfUtil.getLanguageId(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mLanguageId != SharedPfUtil.getLanguageId(this)) {
            recreate();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 绑定布局中的 R.id.toolbar 为 ActionBar，显示返回键
     */
    protected void initToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateMsg(LoginStateMsg msg) {
        if (!msg.isLogin && needLoginState) {
            finish();
        }
    }
}
