/*
 * Holds the two ordering tabs: fixed icon and title resources plus a static fragment list that
 * initTabController fills. getFragments returns null until that init has run, and getTabView hands
 * its inflation to MainTabController.inflateTabView.
 */
package com.torsato.zhaopin.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.placeorder.BookTruckFragment;
import com.torsato.zhaopin.ui.placeorder.CustomerOrdersFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 订车 tab </p>
 * Tabs of PlaceOrderActivity: 订车 (BookTruckFragment), 我的订单 (CustomerOrdersFragment).
 * Tab i uses fragment i, icon i and title i.
 */
public class OrderTabController {

    public static int[] mTabRes = {R.drawable.ic_tab_book_truck, R.drawable.ic_tab_orders};
    public static int[] mTabResPressed = {R.drawable.ic_tab_book_truck_pressed,
            R.drawable.ic_tab_orders_pressed};
    public static int[] mTabTitles = {R.string.tab_book_truck, R.string.tab_my_orders};

    private static List<Fragment> mFragments;

    /**
     * Calling this again swaps in new fragment instances; the context argument is never used.
     */
    public static void initTabController(Context context) {
        mFragments = new ArrayList<>();
        mFragments.add(new BookTruckFragment());
        mFragments.add(new CustomerOrdersFragment());
    }

    public static List<Fragment> getFragments() {
        return mFragments;
    }

    public static View getTabView(Context context, int index) {
        // An index outside 0 to 1 throws ArrayIndexOutOfBoundsException, since both arrays hold
        // two entries.
        return MainTabController.inflateTabView(context, mTabRes[index], mTabTitles[index]);
    }
}
