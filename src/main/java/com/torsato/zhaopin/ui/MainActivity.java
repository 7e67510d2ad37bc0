package com.torsato.zhaopin.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.db.entity.RecruitInfo;
import com.torsato.zhaopin.mvp.model.impl.OrderModelImpl;
import com.torsato.zhaopin.mvp.presenter.impl.OrderPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.OrderViewer;
import com.torsato.zhaopin.receiver.NetworkChangeReceiver;
import com.torsato.zhaopin.ui.dto.LoginStateMsg;
import com.torsato.zhaopin.ui.graporder.ExecuteActivity;
import com.torsato.zhaopin.ui.graporder.MainBaseFragment;
import com.torsato.zhaopin.ui.mine.MineFragment;
import com.torsato.zhaopin.utils.LogUtils;
import com.torsato.zhaopin.utils.SharedPfUtil;
import com.torsato.zhaopin.utils.ToastUtil;
import com.torsato.zhaopin.widget.GrapOrderDialog;
import com.torsato.zhaopin.widget.MainTabController;

import java.util.List;

/**
 * 首页：底部标签（招聘、二手车、我的）切换 MainTabController 的页面，网络变化通知当前页面。
 * 未登录也可使用（“我的”页面提供登录入口）。推送的新订单（JPushReceiver 的 "task"）弹出抢单框。
 */
public class MainActivity extends BaseActivity implements OrderViewer {

    private final String TAG = MainActivity.class.getSimpleName();
    private TabLayout mTabLayout;
    private Fragment mCurFragment;
    private List<Fragment> mFragments;
    private NetworkChangeReceiver mNetworkReceiver;
    private boolean isNetworkConnected = true;
    private GrapOrderDialog mGrapDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoginState = false;
        // 子类（PlaceOrderActivity）使用自己的布局和标签
        if (getClass() != MainActivity.class) {
            return;
        }
        setContentView(R.layout.activity_main);
        initData();
        initView();
        showGrapOrder(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showGrapOrder(intent);
    }

    /**
     * 抢单框：点“抢单”发送 GrabOrder，成功后订单存入本地、关闭弹框并开始执行
     */
    private void showGrapOrder(Intent intent) {
        if (!(intent.getSerializableExtra("task") instanceof OrderInfo)) {
            return;
        }
        final OrderInfo order = (OrderInfo) intent.getSerializableExtra("task");
        final GrapOrderDialog dialog = new GrapOrderDialog.Builder(this, order).create();
        dialog.setOnGrapClickListener(new GrapOrderDialog.onGrapBtnClickListener() {
            @Override
            public void onGrapClick() {
                // 关闭的是被抢订单的弹框
                mGrapDialog = dialog;
                new OrderPresenterImpl(MainActivity.this, OrderModelImpl.getInstance()).grapOrder(order, 0);
            }
        });
        dialog.show();
    }

    @Override
    public void grapOrder(OrderInfo orderInfo, int position) {
        mGrapDialog.dismiss();
        ToastUtil.showShort(this, R.string.grap_success);
        // 抢到的订单开始执行
        startActivity(new Intent(this, ExecuteActivity.class).putExtra("task", orderInfo.getOrderNum()));
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void ignoreOrder(OrderInfo orderInfo, int position) {
    }

    @Override
    public void notifyErgentOrder(OrderInfo orderInfo) {
    }

    @Override
    public void updateAllListData(List<OrderInfo> orderInfos) {
    }

    @Override
    public void showOrderListByPortType(List<OrderInfo> orderInfos) {
    }

    @Override
    public void showIgnoredOrders(List<OrderInfo> orderInfos) {
    }

    @Override
    public void updateGrapOrders(List<OrderInfo> orderInfos) {
    }

    @Override
    public void updateAllRecruitData(List<RecruitInfo> recruitInfos) {
    }

    @Override
    public void updateRecruitData(List<RecruitInfo> recruitInfos) {
    }

    @Override
    public void updateRecruitSuccess(int code) {
    }

    private void initView() {
        mTabLayout = findViewById(R.id.tab_main);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabSelect(tab.getPosition());
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    View tabView = mTabLayout.getTabAt(i).getCustomView();
                    ImageView mImageView = tabView.findViewById(R.id.img_main_tab);
                    TextView mTextView = tabView.findViewById(R.id.tv_main_tab);
                    if (i == tab.getPosition()) {
                        mImageView.setImageResource(MainTabController.mTabResPressed[i]);
                        mTextView.setTextColor(getColor(R.color.white));
                    } else {
                        mImageView.setImageResource(MainTabController.mTabRes[i]);
                        mTextView.setTextColor(getColor(R.color.white_light));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // 添加第一个标签时选中并显示第一个页面
        for (int i = 0; i < mFragments.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(MainTabController.getTabView(this, i)));
        }
    }

    private void initData() {
        MainTabController.initTabController(this);
        mFragments = MainTabController.getFragments();
        mNetworkReceiver = new NetworkChangeReceiver(new NetworkChangeReceiver.NetworkChangeListener() {
            @Override
            public void onNetworkChange(boolean isConnected) {
                LogUtils.d(TAG, "onNetworkChange= " + isConnected);
                isNetworkConnected = isConnected;
                if (mCurFragment instanceof MainBaseFragment) {
                    ((MainBaseFragment) mCurFragment).setNetworkErrorVisible(isConnected);
                }
            }
        });
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public boolean getNetworkConnected() {
        return isNetworkConnected;
    }

    /**
     * 登录或退出登录后重建“我的”页面（登录失效时仍保存着登录名，不重建）
     */
    @Override
    public void onLoginStateMsg(LoginStateMsg msg) {
        super.onLoginStateMsg(msg);
        if (mCurFragment instanceof MineFragment && (msg.isLogin || SharedPfUtil.getLoginName(this).isEmpty())) {
            getSupportFragmentManager().beginTransaction().detach(mCurFragment).attach(mCurFragment).commitAllowingStateLoss();
        }
    }

    private void onTabSelect(int index) {
        mCurFragment = mFragments.get(index);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_main, mCurFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mNetworkReceiver != null) {
            unregisterReceiver(mNetworkReceiver);
        }
    }
}
