/*
 * Abstract base for the tab pages: onCreateView inflates a shared layout with a toolbar, a list, a
 * pull-to-refresh view, a network-error banner and an inner two-tab bar, then hands list setup to
 * the subclass. Toolbar menu clicks go to the abstract onOptionsItemSelected(int, TextView), and
 * inner tab picks go to onLeftTabSelect or onRightTabSelect. A pull to refresh calls
 * refreshListData, and a delayed handler message later stops the spinner. The banner follows the
 * host activity's connectivity flag on each resume and on each setNetworkErrorVisible call.
 */
package com.torsato.zhaopin.ui.MyPlacard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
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
import com.torsato.zhaopin.utils.LogUtils;
import com.torsato.zhaopin.utils.ToastUtil;

public abstract class MyPlacardMainBaseFragment extends Fragment {
    private final String TAG = MyPlacardMainBaseFragment.class.getSimpleName();

    protected RecyclerView mRecyclerView;
    protected MyPlacardActivity mActivity;
    /**
     * Any message, whatever its code, stops the refresh spinner and shows the success toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mRefreshView.setRefreshing(false);
            ToastUtil.showShort(mActivity, "Refresh data successfully!");
        }
    };
    private SwipeRefreshLayout mRefreshView;
    private TextView mNetErrorView;
    private TextView menuTitle;
    private TabLayout mTabLayout;
    private String leftTabText;
    private String rightTabText;
    private TextView mMainTitleView;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MyPlacardActivity; any other context throws ClassCastException here.
        mActivity = (MyPlacardActivity)context;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.d(TAG,"onCreateView");
        View view = inflater.inflate(R.layout.fragment_my_placard_main_base, container, false);
        mMainTitleView = view.findViewById(R.id.main_title);
        getActivity().getSharedPreferences("lock", Context.MODE_PRIVATE).getInt("type", 0);

        // Order matters: initView sets mRecyclerView and the other views, and initRecyclerView in
        // the subclass then uses them.
        initToolBar(view);
        initView(view);
        initRecyclerView();

        return view;
    }

    public void initToolBar(View view){
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // Each fragment that builds its view makes its own toolbar the activity's action bar, so
        // the most recently created fragment's toolbar is the one in use.
        mActivity.setSupportActionBar(toolbar);
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        menuTitle = view.findViewById(R.id.menu_title_main);
        // Lets the subclass inflate its menu in onCreateOptionsMenu.
        setHasOptionsMenu(true);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                onOptionsItemSelected(menuItem.getItemId(),menuTitle);
                return true;
            }
        });
    }
    public abstract void onOptionsItemSelected(int menuItemId,TextView menuTitle);
    public  void initView(View view){
        mRecyclerView = view.findViewById(R.id.order_list);
        mRefreshView = view.findViewById(R.id.refresh_layout);
        mNetErrorView = view.findViewById(R.id.network_error);
        mTabLayout =view.findViewById(R.id.tab_main_fragment);
        // Tapping the banner opens the system wireless settings.
        mNetErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
        mRefreshView.setColorSchemeResources(android.R.color.background_dark,android.R.color.background_light,android.R.color.black, android.R.color.darker_gray);
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                refreshListData();
                // The spinner stops 3000 ms after the pull, whatever refreshListData has done by
                // then.
                mHandler.sendEmptyMessageDelayed(3, 3000);
            }
        });
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        initData();
        initTabLayout();
    }

    private void initData() {
        SharedPreferences sp = mActivity.getSharedPreferences("test", Context.MODE_PRIVATE);
        int init = sp.getInt("data_inited", 0);
        if (init == 0) {
            OrderModelImpl.getInstance();
            for (int i = 0; i < 10; i++) {
            }
            sp.edit().putInt("data_inited", 1).commit();
        }
    }

    private void initTabLayout() {
        // The listener is added before the tabs, so adding the first tab auto-selects position 0
        // and runs onLeftTabSelect once during creation.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                if(pos == 0){
                    onLeftTabSelect();
                }else if(pos == 1){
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
        // Tab texts come from setTabText, which must be called before onCreateView; otherwise both
        // tabs get null text.
        mTabLayout.addTab(mTabLayout.newTab().setText(leftTabText));
        mTabLayout.addTab(mTabLayout.newTab().setText(rightTabText));
    }
    public void setTabText(String left,String right){
        leftTabText = left;
        rightTabText = right;
    }
    public void refreshListData() {
    }

    public abstract void initRecyclerView();

    public abstract void onLeftTabSelect();
    public abstract void onRightTabSelect();

    @Override
    public void onResume() {
        super.onResume();
        // The banner is GONE when the activity reports a connection and VISIBLE otherwise,
        // covering changes that arrived while this fragment was not current.
        mNetErrorView.setVisibility(mActivity.getNetworkConnected() ? View.GONE : View.VISIBLE);
    }

    /**
     * Passing true hides the banner. Before onCreateView has set mNetErrorView (a tab just picked)
     * it does nothing: onResume then sets the banner from the activity's flag.
     */
    public void setNetworkErrorVisible(boolean connected) {
        if (mNetErrorView != null)
            mNetErrorView.setVisibility(connected ? View.GONE : View.VISIBLE);
    }

    /**
     * Only valid after onCreateView; before that mNetErrorView is null.
     */
    public int getNetworkErrorViewVisible() {
        return mNetErrorView.getVisibility();
    }
}
