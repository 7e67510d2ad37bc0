/*
 * Supplies the two tabs of a screen: fragments built on demand and tab views made by
 * MainTabController's shared inflater. The three arrays and the fragment list are parallel and
 * indexed together. initTabController must run before getFragments, which otherwise returns null.
 */
package com.torsato.zhaopin.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.MyPlacard.MyPlacardUsedCarFragment;
import com.torsato.zhaopin.ui.MyPlacard.MyPlacardWorkFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 我的牌照 tab </p>
 * Tabs of MyPlacardActivity: 我的招聘 (MyPlacardWorkFragment), 我的二手车
 * (MyPlacardUsedCarFragment). Tab i uses fragment i, icon i and title i.
 */
public class MyPlacardMainTabController {

    public static int[] mTabRes = {R.drawable.ic_tab_recruit, R.drawable.ic_tab_used_car};
    public static int[] mTabResPressed = {R.drawable.ic_tab_recruit_pressed,
            R.drawable.ic_tab_used_car_pressed};
    public static int[] mTabTitles = {R.string.tab_my_recruit, R.string.tab_my_used_car};

    private static List<Fragment> mFragments;

    /**
     * Each call builds fresh fragment instances and replaces the static list, dropping the earlier
     * fragments; the context argument is not read.
     */
    public static void initTabController(Context context) {
        mFragments = new ArrayList<>();
        mFragments.add(new MyPlacardWorkFragment());
        mFragments.add(new MyPlacardUsedCarFragment());
    }

    public static List<Fragment> getFragments() {
        return mFragments;
    }

    public static View getTabView(Context context, int index) {
        return MainTabController.inflateTabView(context, mTabRes[index], mTabTitles[index]);
    }
}
