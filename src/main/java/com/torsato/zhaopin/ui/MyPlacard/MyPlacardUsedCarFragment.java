/*
 * Tab page that lists the logged-in user's used-car posts and receives results through the
 * TaskViewer callbacks from a TaskPresenterImpl. The page reloads through getUsedCarInfoByUserId
 * on every resume and on every pull to refresh, showing a LoadDialog that initTaskList or
 * showError dismisses. When scrolling settles, it asks for the next page with getMyUsedCarInfos,
 * and getUsedCarSuccess advances the page count and refills the adapter from
 * UsedCarInfoModelImpl's full list. The menu item task_all_orders opens SubUsedCarInfoActivity.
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
import com.torsato.zhaopin.db.entity.UsedCarInfo;
import com.torsato.zhaopin.mvp.model.impl.UsedCarInfoModelImpl;
import com.torsato.zhaopin.mvp.presenter.TaskPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.TaskPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.TaskViewer;
import com.torsato.zhaopin.ui.adapter.MyPlacardUsedCarListAdapter;
import com.torsato.zhaopin.ui.placeorder.SubUsedCarInfoActivity;
import com.torsato.zhaopin.utils.SharedPfUtil;
import com.torsato.zhaopin.utils.ToastUtil;
import com.torsato.zhaopin.widget.ConfigmAlertDialog;
import com.torsato.zhaopin.widget.LoadDialog;

import java.util.ArrayList;
import java.util.List;

public class MyPlacardUsedCarFragment extends MyPlacardMainBaseFragment implements TaskViewer {
    private final String TAG = MyPlacardUsedCarFragment.class.getSimpleName();
    private TaskPresenter mPresenter;
    protected MyPlacardUsedCarListAdapter mAdapter;
    protected List<UsedCarInfo> mTasks = new ArrayList<>();
    private boolean showFinished = false;
    private static MyPlacardUsedCarFragment mFragment;
    private int loginType = 0;
    private View rootLayout;
    private int currentPage = 1;
    private int maxPage = 99;
    /**
     * Starts true, so scroll paging stays off until the first initTaskList clears it.
     */
    private boolean isLoadingMore = true;
    private LoadDialog mDialog;
    /**
     * One shared instance kept in a static field until the fragment is destroyed.
     */
    public static MyPlacardUsedCarFragment getInstance(){
        if(mFragment == null){
            mFragment = new MyPlacardUsedCarFragment();
        }
        return mFragment;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view and presenter are built once and the same view is returned on later calls; the
        // presenter must exist before super.onCreateView, because that call reaches
        // initRecyclerView, which passes mPresenter to the adapter.
        if(rootLayout ==null){
            mPresenter = new TaskPresenterImpl(this);
            rootLayout = super.onCreateView(inflater,container,savedInstanceState);
        }
        // A new dialog is made on every view creation, so it is bound to the current context.
        mDialog = new LoadDialog(getContext());
        return rootLayout;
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

    @Override
    public void refreshListData() {
        initTask();
    }

    private void initTask() {
        String loginId = SharedPfUtil.getLoginId(MyApplication.mContext);
        // An empty login id means no request and no dialog; any other id must parse as an int, or
        // parseInt throws NumberFormatException.
        if(!loginId.equals("")){
            mDialog.show();
            mPresenter.getUsedCarInfoByUserId(Integer.parseInt(loginId));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the first page, which resets the paging state in initTaskList.
        initTask();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_tasks, menu);
    }

    @Override
    public void onOptionsItemSelected(int menuItemId, TextView menuTitle) {
        if(menuItemId == R.id.task_all_orders){
            startActivity(new Intent(getContext(), SubUsedCarInfoActivity.class));
        }
    }

    @Override
    public void onLeftTabSelect() {

    }

    @Override
    public void onRightTabSelect() {
    }
    @Override
    public void initRecyclerView() {
        Log.d("wdz", "driver get task initRecyclerView");

            // The adapter starts on the empty mTasks list; later results arrive through setData.
            mAdapter = new MyPlacardUsedCarListAdapter(mTasks, mActivity,mPresenter);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // load the next page once scrolling stops
                    if (!isLoadingMore && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (currentPage < maxPage) {
                            isLoadingMore = true;
                            // Offset of the next page's first item at 20 items per page, from 0:
                            // page 1 → 20, page 2 → 40.
                            mPresenter.getMyUsedCarInfos(Integer.parseInt(SharedPfUtil.getLoginId(MyApplication.mContext)), currentPage * 20);
                        }
                    }
                }
            });



    }

    @Override
    public void initTaskList(List<UsedCarInfo> tasks) {
        // A first page under 20 items sets maxPage to 1, which stops paging; a full one sets it
        // back to 99, so a later refresh with more posts pages again.
        if(tasks.size() < 20){
            maxPage = 1;
        } else {
            maxPage = 99;
        }
        // Resetting to page 1 makes the next scroll request ask for offset 20.
        currentPage=1;
        mAdapter.setData(tasks);
        mAdapter.notifyDataSetChanged();
        isLoadingMore = false;
        if(mDialog != null){
            mDialog.dismiss();
        }

    }

    @Override
    public void showError(String msg) {
        ToastUtil.showLong(getContext(), msg);
        if(mDialog != null){
            mDialog.dismiss();
        }
    }

    @Override
    public void updateUsedCarSuccess(int type) {
        // An answer reaching a screen the user has left is dropped.
        if (!isAdded())
            return;
        // The dialog is built and shown inside runOnUiThread, so it always runs on the main
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final ConfigmAlertDialog dialog = new ConfigmAlertDialog(getActivity());
                if (type == 0) {
                    dialog.setTitle(getContext().getString(R.string.up_succ));
                } else {
                    dialog.setTitle(getContext().getString(R.string.cancel_success));
                }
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
    public void getUsedCarSuccess(List<UsedCarInfo> usedCarInfos) {
        // With currentPage at 1, a reply of 12 items makes currentPage 2 and maxPage 2, so
        // currentPage < maxPage fails and paging stops; a full 20 keeps maxPage and allows the
        // next request, at offset 40.
        currentPage++;
        if(usedCarInfos.size()<20){
            maxPage = currentPage;
        }
        // The adapter is refilled from the model's full list rather than from the page just
        // received.
        List<UsedCarInfo> carInfos =  UsedCarInfoModelImpl.getInstance().getAllUsedCarInfo();
        mAdapter.setData(carInfos);
        mAdapter.notifyDataSetChanged();
        isLoadingMore = false;
    }

    @Override
    public void getTaskListByPortType(List<OrderInfo> orderInfos) {

    }

}
