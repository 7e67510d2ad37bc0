/*
 * Shows a paged list of recruit entries through one shared fragment instance. onResume shows a
 * loading dialog and asks the presenter for the first page. updateAllRecruitData then replaces the
 * adapter data, resets paging and closes the dialog. When scrolling comes to rest while no load is
 * running and currentPage is below maxPage, the next page is requested by offset, and
 * updateRecruitData refills the adapter from RecruitModelImpl. isLoadingMore keeps page requests
 * from overlapping, and the options menu opens SubmRecruitInfoActivity.
 */
package com.torsato.zhaopin.ui.graporder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.db.entity.RecruitInfo;
import com.torsato.zhaopin.mvp.model.impl.OrderModelImpl;
import com.torsato.zhaopin.mvp.model.impl.RecruitModelImpl;
import com.torsato.zhaopin.mvp.presenter.OrderPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.OrderPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.OrderViewer;
import com.torsato.zhaopin.ui.adapter.OrderListAdapter;
import com.torsato.zhaopin.ui.placeorder.SubmRecruitInfoActivity;
import com.torsato.zhaopin.utils.LogUtils;
import com.torsato.zhaopin.utils.ToastUtil;
import com.torsato.zhaopin.widget.LoadDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class GrapTaskFragment extends MainBaseFragment implements OrderViewer {
    private View rootLayout;
    protected OrderListAdapter mAdapter;
    protected List<OrderInfo> mTasks = new ArrayList<>();
    /**
     * Data currently behind the adapter. When a first page arrives it is replaced by the received
     * list rather than merged.
     */
    protected List<RecruitInfo> recruitInfoList = new ArrayList<>();
    private OrderPresenter mPresenter;
    private final String TAG = GrapTaskFragment.class.getSimpleName();
    protected int portType = OrderListAdapter.PORT_TYPE_ALL;
    private Timer mTimer;
    /**
     * currentPage counts pages loaded so far. maxPage caps paging and is lowered once a page
     * returns fewer than 20 items; a full first page raises it again.
     */
    private int currentPage = 1, maxPage = 99;
    /**
     * Starts as true so that no scroll-triggered load fires before the first page arrives. Each
     * update callback clears it, and each request sets it again.
     */
    private boolean isLoadingMore = true;
    private static GrapTaskFragment mFragment;
    private LoadDialog mDialog;

    /**
     * Returns the same instance on every call, creating it on the first and again once that one is
     * destroyed. Its cached rootLayout and presenter are therefore reused.
     */
    public static GrapTaskFragment getInstance() {
        if (mFragment == null) {
            mFragment = new GrapTaskFragment();
        }
        return mFragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field would otherwise keep this fragment's views and activity.
        if (mFragment == this) {
            mFragment = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is built once and reused on later calls, so the presenter is also created
        // only once per instance, while the dialog is created anew on every call.
        if (rootLayout == null) {
            mPresenter = new OrderPresenterImpl(this, OrderModelImpl.getInstance());
            rootLayout = super.onCreateView(inflater, container, savedInstanceState);
        }
        LogUtils.d(TAG, "onCreateView");
        mDialog = new LoadDialog(getContext());
        return rootLayout;
    }

    @Override
    public void initRecyclerView() {
        // The adapter starts with the current recruitInfoList, and later pages reach it through
        // setRecruitData.
        mAdapter = new OrderListAdapter(recruitInfoList, mActivity);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!isLoadingMore && newState == RecyclerView.SCROLL_STATE_IDLE && currentPage < maxPage) {
                    isLoadingMore = true;
                    // Start offset with 20 per page: after page 1 it requests from 20, after page
                    // 2 from 40.
                    mPresenter.getGrapOrders(currentPage * 20);
                }
            }
        });
    }

    @Override
    public void refreshListData() {
        // Reloads from the first page and blocks scroll loading until the result arrives.
        mPresenter.initGrapOrders();
        isLoadingMore = true;
    }

    @Override
    public void onLeftTabSelect() {

    }

    @Override
    public void onRightTabSelect() {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_grap_order, menu);
    }

    @Override
    public void onOptionsItemSelected(int resId, TextView titleView) {
        if (resId == R.id.all_orders) {
            startActivity(new Intent(getContext(), SubmRecruitInfoActivity.class));
        }
    }

    @Override
    public void updateAllListData(List<OrderInfo> orderList) {
        // For order data only the paging state is reset and the adapter is left untouched. Unlike
        // updateAllRecruitData, a full page here does not raise maxPage back to 99.
        if (orderList.size() < 20)
            maxPage = 1;
        currentPage = 1;
        isLoadingMore = false;
    }

    @Override
    public void updateGrapOrders(List<OrderInfo> orderList) {
        // The page count advances before the size check. For example, after page 1 a scroll
        // requests offset 20; if that returns 5 items, currentPage and maxPage both become 2 and
        // scroll loading stops.
        currentPage += 1;
        if (orderList.size() < 20)
            maxPage = currentPage;
        // The portType-filtered list is then requested, and its result arrives in
        // showOrderListByPortType.
        mPresenter.getOrderListByPortType(portType);
        isLoadingMore = false;
    }

    @Override
    public void notifyErgentOrder(OrderInfo task) {

    }

    @Override
    public void ignoreOrder(OrderInfo task, int position) {
        LogUtils.d(TAG, "ignored position=" + position);
        mAdapter.notifyItemRemoved(position);
    }

    @Override
    public void grapOrder(OrderInfo task, int position) {
        mAdapter.notifyItemRemoved(position);
    }

    @Override
    public void updateRecruitSuccess(int position) {

    }


    @Override
    public void showOrderListByPortType(List<OrderInfo> orderList) {
        if (orderList != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume shows the loading dialog and reloads the first page. The dialog is closed
        // again in updateAllRecruitData or showError.
        mDialog.show();
        mPresenter.initGrapOrders();
    }

    @Override
    public void showIgnoredOrders(List<OrderInfo> orderList) {
        if (orderList != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showLong(getActivity(), msg);
        if (mDialog != null)
            mDialog.dismiss();
    }


    @Override
    public void updateAllRecruitData(List<RecruitInfo> orderList) {
        // A first page with fewer than 20 entries sets maxPage to 1, so no further pages load. A
        // full page of 20 allows paging up to 99.
        if (orderList.size() < 20)
            maxPage = 1;
        else
            maxPage = 99;
        currentPage = 1;
        recruitInfoList = orderList;
        mAdapter.setRecruitData(recruitInfoList);
        mAdapter.notifyDataSetChanged();
        isLoadingMore = false;
        if (mDialog != null)
            mDialog.dismiss();
    }

    @Override
    public void updateRecruitData(List<RecruitInfo> list) {
        currentPage++;
        if (list.size() < 20)
            maxPage = currentPage;

        // The received page only decides the paging state, and the adapter is refilled from
        // RecruitModelImpl.getAllRecruits() rather than from that page.
        List<RecruitInfo> recruitOrderList = RecruitModelImpl.getInstance().getAllRecruits();
        mAdapter.setRecruitData(recruitOrderList);
        mAdapter.notifyDataSetChanged();
        isLoadingMore = false;
    }

}
