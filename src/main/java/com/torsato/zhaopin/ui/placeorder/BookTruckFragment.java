/*
 * Shows the list of placed orders and lets the user filter it or open BookTruckInfoActivity from a
 * floating button. onCreateView builds an OrderPresenter bound to this fragment as its
 * OrderViewer. The loading, refresh and menu paths ask that presenter for orders, and its
 * callbacks pass the results back to the shared OrderListAdapter. getInstance hands out one static
 * instance, which onDestroy clears so the next call makes a new fragment.
 */
package com.torsato.zhaopin.ui.placeorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.db.entity.RecruitInfo;
import com.torsato.zhaopin.mvp.model.impl.OrderModelImpl;
import com.torsato.zhaopin.mvp.presenter.OrderPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.OrderPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.OrderViewer;
import com.torsato.zhaopin.ui.adapter.OrderListAdapter;
import com.torsato.zhaopin.ui.graporder.MainBaseFragment;
import com.torsato.zhaopin.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class BookTruckFragment extends MainBaseFragment implements OrderViewer {
    /**
     * One shared instance is kept until the fragment is destroyed, and handed out by
     * getInstance.
     */
    private static BookTruckFragment mFragment;
    /**
     * Set in onCreateView, so initRecyclerView, refreshListData and onOptionsItemSelected all rely
     * on onCreateView having run first.
     */
    private OrderPresenter mPresenter;
    private View rootLayout;
    protected OrderListAdapter mAdapter;
    protected List<OrderInfo> mTasks = new ArrayList<>();
    private final String TAG = BookTruckFragment.class.getSimpleName();

    /**
     * Filled from the left dropdown view in initView.
     */
    private Spinner leftSpinner;
    /**
     * Bound to the center dropdown view, because initView hides the right one.
     */
    private Spinner rightSpinner;
    private FloatingActionButton fab;

    public BookTruckFragment() { }

    /**
     * Creates the fragment on the first call and returns that same object until it is destroyed.
     */
    public static BookTruckFragment getInstance(){
        if(null == mFragment) {
            mFragment = new BookTruckFragment();
        }
        return mFragment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Turns on the tab strip and the dropdown row, then hides the right-hand dropdown so only
        // two spinners show.
        view.findViewById(R.id.tab_main_fragment).setVisibility(View.VISIBLE);
        view.findViewById(R.id.dropdown_list_container).setVisibility(View.VISIBLE);
        view.findViewById(R.id.dropdown_list_rightview).setVisibility(View.GONE);
        leftSpinner = view.findViewById(R.id.dropdown_list_leftview);
        rightSpinner = view.findViewById(R.id.dropdown_list_centerview);
        fab = view.findViewById(R.id.fab);
        fab.setVisibility(View.VISIBLE);
        // The button opens BookTruckInfoActivity with no extras.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BookTruckInfoActivity.class));
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getString needs the fragment attached to a context, which holds from onAttach on.
        setTabText(getString(R.string.pass_check),getString(R.string.check_failed));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance goes with the screen it was on, so that screen is not kept alive
        // and the next getInstance makes a new fragment.
        if (mFragment == this) {
            mFragment = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Built before the base class's onCreateView runs, so mPresenter is already set while the
        // base view is being made.
        mPresenter = new OrderPresenterImpl(this, OrderModelImpl.getInstance());
        rootLayout = super.onCreateView(inflater, container, savedInstanceState);
        LogUtils.d(TAG,"onCreateView");
        return rootLayout;
    }

    @Override
    public void initRecyclerView() {
        // The adapter starts with no data, and rows appear only once the presenter answers
        // getAllPlaceOrders below.
        mAdapter = new OrderListAdapter(null, mActivity);
        mRecyclerView.setAdapter(mAdapter);
        mPresenter.getAllPlaceOrders();
    }

    @Override
    public void refreshListData() {
        mPresenter.getAllPlaceOrders();
    }

    @Override
    public void notifyErgentOrder(OrderInfo order) {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_place_order, menu);
    }

    @Override
    public void onOptionsItemSelected(int id, TextView titleTV) {
        // "All orders" leaves the title text as it is, while the other items rename it. Import
        // asks for port type 1 and export for 0. Unknown ids do nothing.
        switch (id){
            case R.id.all_orders:
                mPresenter.getAllPlaceOrders();
                break;
            case R.id.only_import:
                titleTV.setText(R.string.only_import);
                mPresenter.getOrderListByPortType(1);
                break;
            case R.id.only_export:
                titleTV.setText(R.string.only_export);
                mPresenter.getOrderListByPortType(0);
                break;
            case R.id.ignored:
                titleTV.setText(R.string.ignored);
                mPresenter.getIgnoreOrder();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRightTabSelect() {

    }

    @Override
    public void onLeftTabSelect() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void updateAllListData(final List<OrderInfo> data) {
        // An answer reaching a screen the user has left is dropped.
        if (!isAdded())
            return;
        // A null list leaves the current rows unchanged.
        if (null != data) {
            // The empty check keeps get(0) from throwing when no orders come back.
            if (!data.isEmpty()) {
                LogUtils.d("sssssss","sss="+data.get(0).getOrderNum());
            }
            // runOnUiThread makes the adapter update run on the main thread, whatever thread
            // delivered this callback.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.setData(data);
                }
            });
        }
    }

    @Override
    public void ignoreOrder(OrderInfo order,int pos) {
        LogUtils.d(TAG,"ignored position="+pos);
        // Only tells the adapter that row pos is gone. The order argument is not used here.
        mAdapter.notifyItemRemoved(pos);
    }

    @Override
    public void grapOrder(OrderInfo order, int position) {
        mAdapter.notifyItemRemoved(position);
    }

    @Override
    public void updateGrapOrders(List<OrderInfo> orders) {

    }

    @Override
    public void showOrderListByPortType(List<OrderInfo> data) {
        // Unlike updateAllListData, this sets the data on the calling thread with no isAdded
        // check. Null data is skipped.
        if (null != data) {
            mAdapter.setData(data);
        }
    }

    @Override
    public void showIgnoredOrders(List<OrderInfo> data) {
        // Same handling as the port-type result, so a null list keeps the rows already shown.
        if (null != data) {
            mAdapter.setData(data);
        }
    }

    @Override
    public void updateRecruitData(List<RecruitInfo> datas) {

    }

    @Override
    public void updateAllRecruitData(List<RecruitInfo> recruitTasks) { }

    @Override
    public void updateRecruitSuccess(int position) { }
}
