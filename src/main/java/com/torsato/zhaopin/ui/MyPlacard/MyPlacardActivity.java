/*
 * Shows a screen with a tab bar whose tabs each swap one fragment into fragment_main, and tracks
 * network connectivity for those fragments. onCreate calls initData, which takes the fragment list
 * from MyPlacardMainTabController and registers a connectivity receiver, and then initView, which
 * adds one custom tab per fragment. Selecting a tab runs onTabselected to replace the shown
 * fragment, then swaps every tab's icon and text colour between pressed and normal. Connectivity
 * changes are stored in isNetworkConnnected and pushed to the current fragment's error banner; the
 * fragments read the same flag back through getNetworkConnected.
 */
package com.torsato.zhaopin.ui.MyPlacard;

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

import com.baidu.tts.client.SpeechSynthesizer;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.net.req.ReqHeaderDTO;
import com.torsato.zhaopin.receiver.NetworkChangeReceiver;
import com.torsato.zhaopin.ui.BaseActivity;
import com.torsato.zhaopin.utils.LogUtils;
import com.torsato.zhaopin.utils.SharedPfUtil;
import com.torsato.zhaopin.widget.MyPlacardMainTabController;

import java.util.List;

public class MyPlacardActivity extends BaseActivity {
    private final String TAG = MyPlacardActivity.class.getSimpleName();
    private List<Fragment> mFragmensts;
    private Fragment mCurFragment;

    private NetworkChangeReceiver mNetworkReceiver;
    /**
     * Starts true and changes only when a change arrives while a MyPlacardMainBaseFragment is
     * current; fragments read it in onResume through getNetworkConnected.
     */
    private boolean isNetworkConnnected = true;
    private TabLayout mTabLayout;

    protected static SpeechSynthesizer mSpeechSynthesizer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoginState = true;
        setContentView(R.layout.activity_myplacard);
        // initData must run first, because initView adds one tab per entry of mFragmensts and
        // fails on a null list.
        initData();
        initView();
    }

    private void initView() {
        mTabLayout = findViewById(R.id.tab_main);

        ReqHeaderDTO reqHeaderDTO = new ReqHeaderDTO();
        LogUtils.d("-----------",String.valueOf(reqHeaderDTO.getTimestamp()));

        // The listener is attached before any tab is added, so TabLayout's automatic selection of
        // the first added tab runs onTabSelected for index 0 and shows the first fragment.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabselected(tab.getPosition());
                // Each tab needs a custom view with img_main_tab and tv_main_tab, and index i must
                // be within MyPlacardMainTabController's two icon arrays.
                for(int i=0; i<mTabLayout.getTabCount(); i++){
                    View  tabView = mTabLayout.getTabAt(i).getCustomView();
                    ImageView tabImageView = tabView.findViewById(R.id.img_main_tab);
                    TextView tabTextView = tabView.findViewById(R.id.tv_main_tab);
                    if(i == tab.getPosition()){
                        tabImageView.setImageResource(MyPlacardMainTabController.mTabResPressed[i]);
                        tabTextView.setTextColor(getColor(R.color.white));
                    }else{
                        tabImageView.setImageResource(MyPlacardMainTabController.mTabRes[i]);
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

        for( int i=0;i<mFragmensts.size();i++){
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(
                    MyPlacardMainTabController.getTabView(MyPlacardActivity.this,i)
            ));
        }
    }

    /**
     * 初始化相关数据
     */
    private void initData() {
        LogUtils.d("MainActivity", "userType = " + SharedPfUtil.getUserType(this));

        MyPlacardMainTabController.initTabController(this);
        mFragmensts = MyPlacardMainTabController.getFragments();

        //获取广播
        mNetworkReceiver = new NetworkChangeReceiver(new NetworkChangeReceiver.NetworkChangeListener() {
            @Override
            public void onNetworkChange(boolean isConnected) {
                // A change that arrives while no base fragment is shown is dropped entirely, so
                // the flag is not updated either.
                if (mCurFragment != null && mCurFragment instanceof MyPlacardMainBaseFragment) {
                    LogUtils.d(TAG, "onNetworkChange= " + isConnected);
                    isNetworkConnnected = isConnected;
                    ((MyPlacardMainBaseFragment)mCurFragment).setNetworkErrorVisible(isConnected);
                }
            }
        });
        //注册广播
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver stays registered for the activity's lifetime; onDestroy unregisters it.
        registerReceiver(mNetworkReceiver, filter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


    public boolean getNetworkConnected() {
        return isNetworkConnnected;
    }

    private void onTabselected(int index) {
        // Only indices 0 to 2 map to fragments; any other index leaves the previous mCurFragment
        // in place and replaces it again.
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
            default:
                break;
        }
        if (mCurFragment != null) {

            // replace removes whatever fragment currently sits in fragment_main, and commit
            // schedules the swap rather than running it at once.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_main, mCurFragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled by the fragments' toolbars finishes the activity; super is still
        // called afterwards.
        if( item.getItemId() == android.R.id.home){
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
