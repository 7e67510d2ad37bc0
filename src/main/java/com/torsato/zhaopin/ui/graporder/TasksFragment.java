/*
 * Shows a paged list of used-car entries in a RecyclerView and drives loading through a
 * TaskPresenter, which answers through the TaskViewer callbacks here. onResume, both tab hooks and
 * refreshListData ask for the first page, and initTaskList replaces the list and resets paging.
 * When a scroll settles at idle, the listener asks for the next 20-row block. When that block
 * arrives, getUsedCarSuccess shows the whole list held by UsedCarInfoModelImpl. The scroll
 * listener and these callbacks share isLoadingMore, currentPage and maxPage: together they keep at
 * most one page request going and stop once a short page comes back.
 */
package com.torsato.zhaopin.ui.graporder;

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

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.db.entity.UsedCarInfo;
import com.torsato.zhaopin.mvp.model.impl.UsedCarInfoModelImpl;
import com.torsato.zhaopin.mvp.presenter.TaskPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.TaskPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.TaskViewer;
import com.torsato.zhaopin.ui.adapter.TaskListAdapter;
import com.torsato.zhaopin.ui.placeorder.SubUsedCarInfoActivity;
import com.torsato.zhaopin.utils.ToastUtil;
import com.torsato.zhaopin.widget.LoadDialog;

import java.util.ArrayList;
import java.util.List;

public class TasksFragment extends MainBaseFragment implements TaskViewer{
    private final String TAG = TasksFragment.class.getSimpleName();
    protected List<UsedCarInfo> mTasks = new ArrayList<>();
    protected TaskListAdapter mAdapter;
    private TaskPresenter mPresenter;
    private boolean showFinished = false;
    /**
     * getInstance keeps one instance in this static field, so every caller gets the same fragment,
     * along with its cached rootLayout, until onDestroy lets it go.
     */
    private static TasksFragment mFragment;
    private LoadDialog mDialog;
    private View rootLayout;
    private int currentPage = 1;
    /**
     * Upper limit for currentPage: 99 lets loading go on, and it is lowered as soon as a page
     * comes back with fewer than 20 rows.
     */
    private int maxPage = 99;
    /**
     * Starts true, so the scroll listener asks for nothing until initTaskList or showError has
     * cleared it after the first request.
     */
    private boolean isLoadingMore = true;
    private int loginType;

    public static TasksFragment getInstance() {
        if(mFragment == null) {
            mFragment = new TasksFragment();
        }
        return mFragment;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter and view are built only on the first call, so a reused instance keeps
        // both. The dialog is rebuilt on every call because it takes the current context.
        if(rootLayout == null) {
            mPresenter = new TaskPresenterImpl(this);
            rootLayout = super.onCreateView(inflater, container, savedInstanceState);
        }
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
        // The static field would otherwise keep this fragment's views and activity.
        if (mFragment == this) {
            mFragment = null;
        }
    }

    @Override
    public void refreshListData() {
        mPresenter.initTasks();
    }

    @Override
    public void onLeftTabSelect() {
        showFinished = false;
        initTask();
    }

    @Override
    public void onRightTabSelect() {
        showFinished = true;
        initTask();
    }
    private void initTask() {
        mPresenter.initTasks();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The dialog stays up until initTaskList or showError dismisses it.
        mDialog.show();
        initTask();
    }
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_tasks, menu);
    }
    @Override
    public void onOptionsItemSelected(int itemId, TextView currentTextView) {
        // Only the task_all_orders item is handled, and it opens SubUsedCarInfoActivity; other ids
        // do nothing.
        if (itemId == R.id.task_all_orders) {
            startActivity(new Intent(getContext(), SubUsedCarInfoActivity.class));
        }
    }
    @Override
    public void initRecyclerView() {
        Log.d("dev","driver get task initRecyclerView");
        // The adapter is given the presenter as well as the list, so rows can pass actions to it.
        mAdapter = new TaskListAdapter(mTasks, mActivity, mPresenter);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滑动停止后，若未在加载且还有下一页，则加载更多
                if (!isLoadingMore && newState == RecyclerView.SCROLL_STATE_IDLE && currentPage < maxPage) {
                    // The flag is set before the request so that later idle events cannot send a
                    // second one. The argument is a row offset of currentPage times 20, for
                    // example 20 while only the first page is shown.
                    isLoadingMore = true;
                    // 进行加载更多
                    mPresenter.getUsedCarInfos(currentPage * 20);
                }
            }
        });
    }

    @Override
    public void initTaskList(List<UsedCarInfo> tasks) {
        // A first page with fewer than 20 rows means there is nothing more, so maxPage 1 stops the
        // scroll loader; a full one lets it go on again.
        if(tasks.size() < 20) {
            maxPage = 1;
        } else {
            maxPage = 99;
        }
        // A fresh first page resets paging, so the next scroll load asks from offset 20 again.
        currentPage = 1;
        mAdapter.setData(tasks);

        mAdapter.notifyDataSetChanged();
        mDialog.dismiss();
        isLoadingMore = false;
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showLong(getContext(), msg);
        mDialog.dismiss();
        // Clearing the flag after a failure lets the next idle scroll try the same page again.
        isLoadingMore = false;
    }

    @Override
    public void updateUsedCarSuccess(int rsp) {

    }

    @Override
    public void getUsedCarSuccess(List<UsedCarInfo> tasks) {
        // Example: the first page was full and a scroll request returns 7 rows. currentPage
        // becomes 2 and maxPage becomes 2, so the check currentPage < maxPage fails and no more
        // loads follow.
        currentPage++;
        if(tasks.size() < 20) {
            maxPage = currentPage;
        }
        // The rows just received decide only the paging. The adapter is given the whole list from
        // UsedCarInfoModelImpl instead of an appended page.
        List<UsedCarInfo> usedCarInfos = UsedCarInfoModelImpl.getInstance().getAllUsedCarInfo();
        mAdapter.setData(usedCarInfos);

        mAdapter.notifyDataSetChanged();
        isLoadingMore = false;
    }

    @Override
    public void getTaskListByPortType(List<OrderInfo> tasks) {

    }
}
