/*
 * Extends MainBaseFragment, but its recycler setup, menu handling and both tab callbacks have
 * empty bodies, so it adds no behaviour of its own.
 */
package com.torsato.zhaopin.ui.placeorder;

import android.widget.TextView;

import com.torsato.zhaopin.ui.graporder.MainBaseFragment;

/**
 *  我的订单 tabview
 */
public class CustomerOrdersFragment extends MainBaseFragment
{
    private final String TAG=BookTruckFragment.class.getSimpleName();
    @Override
    public void initRecyclerView() {

    }

    @Override
    public void onOptionsItemSelected(int itemId, TextView titleView) {

    }

    @Override
    public void onLeftTabSelect() {

    }

    @Override
    public void onRightTabSelect() {

    }
}
