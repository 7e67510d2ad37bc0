/*
 * Shows the logged-in user's own recruit postings in a paged list and lets them repost or cancel
 * each one through the order presenter. The fragment creates the presenter and adapter, asks for
 * the first page when the list is set up and again on every resume, and asks for the next page
 * whenever the list comes to rest while more pages may exist. The presenter's callbacks reset or
 * advance currentPage and maxPage and clear isLoadingMore, which the scroll listener checks before
 * it asks for another page. The loading dialog shown on resume is closed by the first-page result
 * or by an error.
 */
package com.torsato.zhaopin.ui.MyPlacard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsato.zhaopin.MyApplication;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.db.entity.RecruitInfo;
import com.torsato.zhaopin.mvp.model.impl.OrderModelImpl;
import com.torsato.zhaopin.mvp.model.impl.RecruitModelImpl;
import com.torsato.zhaopin.mvp.presenter.OrderPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.OrderPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.OrderViewer;
import com.torsato.zhaopin.ui.adapter.MyPlacardWorkListAdapter;
import com.torsato.zhaopin.ui.placeorder.SubmRecruitInfoActivity;
import com.torsato.zhaopin.utils.LogUtils;
import com.torsato.zhaopin.utils.SharedPfUtil;
import com.torsato.zhaopin.utils.ToastUtil;
import com.torsato.zhaopin.widget.ConfigmAlertDialog;
import com.torsato.zhaopin.widget.LoadDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Implements OrderViewer, so the presenter reports its results back through the update and show
 * methods below.
 */
public class MyPlacardWorkFragment extends MyPlacardMainBaseFragment implements OrderViewer {

    private final String TAG = MyPlacardWorkFragment.class.getSimpleName();

    /**
     * Single shared instance: until the fragment is destroyed, getInstance returns this
     * same fragment, so its page counters and cached root view carry over between uses.
     */
    private static MyPlacardWorkFragment mFragment;
    private OrderPresenter mPresenter;
    /**
     * Paging counters: currentPage counts the pages loaded so far, and maxPage starts high and is
     * lowered to the last page once a page comes back with fewer than 20 rows.
     */
    protected List<OrderInfo> mTasks = new ArrayList<>();
    protected MyPlacardWorkListAdapter mAdapter;
    protected List<RecruitInfo> recruitInfoList = new ArrayList<>();
    protected int portType = MyPlacardWorkListAdapter.PORT_TYPE_ALL;
    private Timer mTimer;
    private int currentPage = 1;
    private int maxPage = 99;
    /**
     * Starts true, so scrolling asks for no next page until the first page has arrived and a
     * callback clears it.
     */
    private boolean isLoadingMore = true;
    /**
     * While set, refreshListData returns without reloading.
     */
    private boolean isIgnoreMode = false;
    private LoadDialog mDialog;
    /**
     * Login id read when the view is created; the scroll listener and refreshListData use it.
     */
    private String userId;
    private View rootLayout;

    public static MyPlacardWorkFragment getInstance() {
        if (mFragment == null) {
            mFragment = new MyPlacardWorkFragment();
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
        // The shared instance goes with the screen it was on, so that screen is not kept alive
        // and the next getInstance makes a new fragment.
        if (mFragment == this) {
            mFragment = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter and root view are built once per instance, so a second call to
        // onCreateView returns the same view and keeps the same presenter.
        if(rootLayout==null){
            mPresenter =new OrderPresenterImpl(this, OrderModelImpl.getInstance());
            rootLayout = super.onCreateView(inflater, container, savedInstanceState);
        }
        // The dialog and login id are replaced on every call, so they follow the current context
        // and the current login.
        mDialog = new LoadDialog(getContext());
        userId = SharedPfUtil.getLoginId(MyApplication.mContext);
        return rootLayout;
    }

    @Override
    public void initRecyclerView() {
        mAdapter = new MyPlacardWorkListAdapter(recruitInfoList, mActivity, mPresenter);
        mRecyclerView.setAdapter(mAdapter);
        String loginId = SharedPfUtil.getLoginId(MyApplication.mContext);
        if(!loginId.equals("")){
            mPresenter.getMyWorkInfo(Integer.parseInt(loginId));
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A page is requested only when the list has stopped moving and no request is
                // pending.
                if(!isLoadingMore && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if(currentPage < maxPage) {
                        isLoadingMore = true;
                        Log.d("wdz", "currentPage: " + currentPage);
                        if(!userId.equals("")){
                            // This is the offset of the first row of the next page, at 20 rows per
                            // page. For example, currentPage 1 gives 20 and currentPage 2 gives
                            // 40.
                            mPresenter.getMyWorkInfoNext(userId, currentPage * 20);
                        }
                    }
                }
            }
        });
    }

    /**
     * Reloads the first page and blocks scroll paging until updateAllRecruitData clears
     * isLoadingMore.
     */
    public void refreshListData() {
        if(isIgnoreMode) {
            return;
        }
        if(!userId.equals("")){
            mPresenter.getMyWorkInfo(Integer.parseInt(userId));
        }
        isLoadingMore = true;
    }

    @Override
    public void onResume() {
        // Reads the login id again so a login made since the view was created is used, and shows
        // the dialog only when a request is actually sent.
        super.onResume();
        String userId = SharedPfUtil.getLoginId(MyApplication.mContext);
        if(!userId.equals("")){
            mDialog.show();
            mPresenter.getMyWorkInfo(Integer.parseInt(userId));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_grap_order, menu);
    }

    /**
     * The all_orders item opens the screen for submitting a new recruit posting.
     */
    @Override
    public void onOptionsItemSelected(int menuItemId, TextView menuTitle) {
        if(menuItemId == R.id.all_orders) {
            Intent intent = new Intent(getContext(), SubmRecruitInfoActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onLeftTabSelect() {
    }

    @Override
    public void onRightTabSelect() {
    }

    @Override
    public void updateAllListData(List<OrderInfo> tasks) {
        if(tasks.size() < 20){
            maxPage = 1;
        }
        currentPage = 1;
        isLoadingMore = false;
    }

    @Override
    public void updateGrapOrders(List<OrderInfo> tasks) {
        currentPage++;
        Log.d("wdz", "currentPage: " + currentPage + ",size: " + tasks.size());
        if(tasks.size() < 20){
            maxPage = currentPage;
        }
        mPresenter.getOrderListByPortType(portType);
        isLoadingMore = false;
    }

    @Override
    public void ignoreOrder(OrderInfo order, int position) {
        LogUtils.d(TAG,"ignored position="+position);
        mAdapter.notifyItemRemoved(position);
    }

    public void notifyErgentOrder(OrderInfo order) {
    }

    @Override
    public void grapOrder(OrderInfo order, int position) {

        mAdapter.notifyItemRemoved(position);
    }

    @Override
    public void showOrderListByPortType(List<OrderInfo> tasks) {
        if(tasks != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showIgnoredOrders(List<OrderInfo> tasks) {
        if(tasks != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String msg) {
        // Toast plus dismissing the dialog; isLoadingMore is left as it was.
        ToastUtil.showLong(getActivity(),msg);
        if (mDialog!=null)
        mDialog.dismiss();
    }



    @Override
    public void updateAllRecruitData(List<RecruitInfo> tasks) {
        if(tasks.size() < 20){
            maxPage = 1;
        } else {
            maxPage = 99;
        }
        currentPage = 1;
        recruitInfoList = tasks;
        mAdapter.setRecruitData(recruitInfoList);
        mAdapter.notifyDataSetChanged();
        isLoadingMore = false;
        mDialog.dismiss();
    }

    @Override
    public void updateRecruitSuccess(int type) {
        // An answer reaching a screen the user has left is dropped.
        if (!isAdded())
            return;
        // Builds and shows the dialog on the main thread, whichever thread the callback arrives
        // on.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ConfigmAlertDialog dialog = new ConfigmAlertDialog(getActivity());

                if (type==0)
                    dialog.setTitle(getContext().getString(R.string.up_succ));
                else
                    dialog.setTitle(getContext().getString(R.string.cancel_success));
                dialog.setOkBtnStr(getString(R.string.confim));
                dialog.setListener(new ConfigmAlertDialog.OkListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public void updateRecruitData(List<RecruitInfo> tasks) {
        currentPage++;
        if(tasks.size() < 20){
            maxPage = currentPage;
        }
        RecruitModelImpl recruitModel = RecruitModelImpl.getInstance();
        List<RecruitInfo> lst = recruitModel.getAllRecruits();
        mAdapter.setRecruitData(lst);
        mAdapter.notifyDataSetChanged();
        isLoadingMore = false;
    }

}
