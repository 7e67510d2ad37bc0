/*
 * Hosts a tabbed screen in which each tab swaps one fragment from OrderTabController's list into
 * the fragment_main container, and tracks connectivity for that fragment. onCreate must run
 * initData before initView, because the tab count comes from the fragment list that initData
 * fetches. Selecting a tab does three things: it replaces the shown fragment, records it in
 * mCurFragment and repaints every tab's icon and text colour. A connectivity receiver is
 * registered in initData and unregistered in onDestroy. It forwards state changes to the current
 * fragment when that fragment is a MainBaseFragment, and caches the state for getNetworkConnected.
 */
package com.torsato.zhaopin.ui.placeorder;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.receiver.NetworkChangeReceiver;
import com.torsato.zhaopin.ui.MainActivity;
import com.torsato.zhaopin.ui.graporder.MainBaseFragment;
import com.torsato.zhaopin.utils.LogUtils;
import com.torsato.zhaopin.utils.SharedPfUtil;
import com.torsato.zhaopin.widget.OrderTabController;

import java.util.List;

public class PlaceOrderActivity extends MainActivity {

    private final String TAG = PlaceOrderActivity.class.getSimpleName();
    private TabLayout mTabLayout;
    /**
     * Fragment currently placed in fragment_main. It is null until the first tab selection, and
     * both the network listener and onDestroy read it.
     */
    private Fragment mCurFragment;
    private List<Fragment> mFragmensts;
    private NetworkChangeReceiver mNetworkReceiver;
    /**
     * Last connectivity state seen while a MainBaseFragment was showing. It starts true, so
     * getNetworkConnected reports connected before any broadcast arrives.
     */
    private boolean isNetworkConnnected = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoginState = true;
        setContentView(R.layout.activity_place_order);
        initData();
        initView();
    }

    private void initView() {
        mTabLayout = findViewById(R.id.tab_main);
        // The listener is registered before any tab is added. TabLayout selects the first tab it
        // is given, so adding tab 0 below fires onTabSelected and loads fragment 0 without a
        // separate call.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabselected(tab.getPosition());
                // Every tab is repainted each time. The chosen index gets the pressed icon and
                // white text, and the rest get the normal icon and lighter text. Both icon arrays
                // are indexed by tab position, so they must hold at least getTabCount() entries.
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    View tabView = mTabLayout.getTabAt(i).getCustomView();
                    ImageView tabImageView = tabView.findViewById(R.id.img_main_tab);
                    TextView tabTextView = tabView.findViewById(R.id.tv_main_tab);
                    if (i == tab.getPosition()) {
                        tabImageView.setImageResource(OrderTabController.mTabResPressed[i]);
                        tabTextView.setTextColor(getColor(R.color.white));
                    } else {
                        tabImageView.setImageResource(OrderTabController.mTabRes[i]);
                        tabTextView.setTextColor(getColor(R.color.white_light));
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

        // One tab is built per fragment, each with the custom view whose img_main_tab and
        // tv_main_tab children the selection listener restyles.
        for (int i = 0; i < mFragmensts.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(OrderTabController.getTabView(this, i)));

        }
    }

    private void initData() {
        LogUtils.d("MainActivity", "userType = " + SharedPfUtil.getUserType(this));
        OrderTabController.initTabController(this);
        mFragmensts = OrderTabController.getFragments();
        mNetworkReceiver = new NetworkChangeReceiver(new NetworkChangeReceiver.NetworkChangeListener() {
            @Override
            public void onNetworkChange(boolean isConnected) {
                // The state is cached and forwarded only while a MainBaseFragment is shown.
                // Broadcasts arriving at other times are ignored and leave the cached value as it
                // was.
                if (mCurFragment != null && mCurFragment instanceof MainBaseFragment) {
                    LogUtils.d(TAG, "onNetworkChange= " + isConnected);
                    isNetworkConnnected = isConnected;
                    ((MainBaseFragment) mCurFragment).setNetworkErrorVisible(isConnected);
                }
            }
        });
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with the unregisterReceiver call in onDestroy.
        registerReceiver(mNetworkReceiver, filter);
    }

    /**
     * Returns the cached flag rather than querying the system, so it reflects the last broadcast
     * handled while a MainBaseFragment was showing.
     */
    @Override
    public boolean getNetworkConnected() {
        return isNetworkConnnected;
    }

    /**
     * Tab positions 0 to 2 map to the same list entries. Any other index leaves mCurFragment
     * unchanged, so the previous fragment is replaced in again. Tabs are built one per list entry,
     * so a selected position is always below the list size.
     */
    private void onTabselected(int index) {
        switch (index) {
            case 0:
                mCurFragment = mFragmensts.get(0);
                break;
            case 1:
                mCurFragment = mFragmensts.get(1);
                break;
            case 2:
                mCurFragment = mFragmensts.get(2);
                break;
        }
        if (mCurFragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_main, mCurFragment).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated; returning true still lets the options menu be shown, with no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button closes the activity, and the event is still passed on to the
        // superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mNetworkReceiver != null) {
            unregisterReceiver(mNetworkReceiver);
        }
        getSupportFragmentManager().beginTransaction().remove(mCurFragment);
    }
}
