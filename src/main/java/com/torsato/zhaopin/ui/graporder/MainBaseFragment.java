/*
 * Abstract base for list screens hosted by MainActivity: it sets up the toolbar, a pull-to-refresh
 * list, a network-error banner and a two-tab bar, and leaves the adapter, menu handling and tab
 * reactions to subclasses. onCreateView runs initToolBar, then initView, then initRecyclerView, so
 * a subclass finds mRecyclerView assigned and given a layout manager when its initRecyclerView
 * runs. setTabText has to be called before the view is created, because the tab labels are read
 * once, in initTabLayout.
 */
package com.torsato.zhaopin.ui.graporder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.mvp.model.impl.OrderModelImpl;
import com.torsato.zhaopin.ui.MainActivity;
import com.torsato.zhaopin.utils.LogUtils;
import com.torsato.zhaopin.utils.ToastUtil;

public abstract class MainBaseFragment extends Fragment {
    private final String TAG = MainBaseFragment.class.getSimpleName();
    
    protected MainActivity mActivity;
    protected RecyclerView mRecyclerView;
    
    private String leftTabText;
    private String rightTabText;
    private TextView mMainTitleView;
    private TextView menuTitle;
    private SwipeRefreshLayout mRefreshView;
    private TextView mNetErrorView;   //网络检测显示View
    private TabLayout mTabLayout;
    /**
     * Ignores the message code: any message it receives stops the refresh spinner and shows the
     * update toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mRefreshView.setRefreshing(false);
            // 此处只是模拟 实际应从服务器获取数据
            ToastUtil.showShort(mActivity , "数据更新成功");
        }
    };
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity, or this cast throws ClassCastException.
        mActivity = (MainActivity) context;
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        LogUtils.d(TAG , "onCreateView");
        View view = inflater.inflate(R.layout.fragment_main_base, container, false);
        SharedPreferences sp =
        getActivity().getSharedPreferences("lock", Context.MODE_PRIVATE);
        sp.getInt("type", 0);

        initToolBar(view);
        initView(view);
        initRecyclerView();
        return view;
    }
    
    public void initToolBar(View view) {
        Toolbar mToolbar = view.findViewById(R.id.toolbar);

        // After setSupportActionBar the activity's action bar is this toolbar, so the two calls
        // below show the up arrow and hide the built-in title.
        mActivity.setSupportActionBar(mToolbar);
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        menuTitle = view.findViewById(R.id.menu_title_main);

        setHasOptionsMenu(true);
        // Toolbar item clicks go to the abstract onOptionsItemSelected together with menuTitle, so
        // a subclass can act on the item and change the shown heading.
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onOptionsItemSelected(item.getItemId() , menuTitle);
                return true;
            }
        });
    }

    public abstract void onOptionsItemSelected(int itemId, TextView view);
    
    public void initView(View view) {
        mRecyclerView = view.findViewById(R.id.order_list);
        mRefreshView = view.findViewById(R.id.refresh_layout);
        mNetErrorView = view.findViewById(R.id.network_error);
        mTabLayout = view.findViewById(R.id.tab_main_fragment);

        //跳转设置网络
        mNetErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This action string opens the system wireless settings screen.
                Intent wifiSettingsIntent = new Intent("android.settings.WIRELESS_SETTINGS");
                startActivity(wifiSettingsIntent);
            }
        });
        
        mRefreshView.setColorSchemeResources(android.R.color.background_dark,
                android.R.color.background_light, android.R.color.black,
                android.R.color.darker_gray);
        
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            
            @Override
            public void onRefresh() {
                refreshListData();
                // The spinner is stopped 3000 ms later by mHandler whatever refreshListData did;
                // the message code 3 is never read.
                mHandler.sendEmptyMessageDelayed(3, 3000);
            }
        });
        
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // initTabLayout runs last in initView, so a tab reaction already sees the list and its
        // layout manager, but not anything set in initRecyclerView.
        initData();
        initTabLayout();
    }

    private void initData() {
        //第一次查询数据库
        SharedPreferences spf = mActivity.getSharedPreferences("test", Context.MODE_PRIVATE);
        int flag = spf.getInt("data_inited", 0);
        // The body runs only while the flag is 0; commit writes 1 synchronously, so later view
        // creations skip it.
        if (flag == 0) {
            OrderModelImpl.getInstance();
            for (int i = 0; i < 10; ++i) {
            }
            spf.edit().putInt("data_inited", 1).commit();
        }
    }
    
    private void initTabLayout() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Only positions 0 and 1 are handled, matching the two tabs added below.
                if (position == 0) {
                    onLeftTabSelect();
                } else if (position == 1) {
                    onRightTabSelect();
                }
            }
            
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                
            }
            
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                
            }
        });
       
        // The listener is registered first, so adding the first tab to the empty layout selects it
        // and calls onLeftTabSelect during initView, before initRecyclerView has run.
        mTabLayout.addTab(mTabLayout.newTab().setText(leftTabText));
        mTabLayout.addTab(mTabLayout.newTab().setText(rightTabText));
    }

    public abstract void onLeftTabSelect();

    public abstract void onRightTabSelect();

    /**
     * Labels set after onCreateView do not reach the tabs, which were added with whatever values
     * these fields held then.
     */
    public void setTabText(String leftTabText , String rightTabText) {
        this.leftTabText = leftTabText;
        this.rightTabText = rightTabText;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the banner from the activity's connectivity flag each time the fragment resumes.
        mNetErrorView.setVisibility(mActivity.getNetworkConnected() ? View.GONE : View.VISIBLE);
    }

    public abstract void initRecyclerView();
    
    /**
     * Called on each swipe refresh; empty here, so a subclass that does not override it only gets
     * the spinner and the toast.
     */
    public void refreshListData() {
        
    }

    /**
     * Passing true (connected) hides the banner. Before onCreateView has set mNetErrorView (a tab
     * just picked) it does nothing: onResume then sets the banner from the activity's flag.
     */
    public void setNetworkErrorVisible(boolean connected) {
        if (mNetErrorView != null)
            mNetErrorView.setVisibility(connected ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns a View visibility constant; mNetErrorView is set in initView, so this holds only
     * after onCreateView.
     */
    public int getNetworkErrorViewVisible() {
        return mNetErrorView.getVisibility();
    }
}
