/*
 * Shows used-car listings in a RecyclerView, one item_used_car_list row per UsedCarInfo in mTasks.
 * The constructor and setData both hold the caller's list; getItemCount sizes from it, and
 * onBindViewHolder reads the entry at each position. Tapping a row or its grab button opens
 * UsedCarDetailActivity with that listing's id.
 */
package com.torsato.zhaopin.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bigkoo.pickerview.view.TimePickerView;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.UsedCarInfo;
import com.torsato.zhaopin.mvp.presenter.TaskPresenter;
import com.torsato.zhaopin.ui.graporder.UsedCarDetailActivity;
import com.torsato.zhaopin.widget.UsedCarItemView;

import java.util.ArrayList;
import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter {

    /**
     * Keeps the views of one row so that binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        UsedCarItemView itemView;
        Button ignoreView;
        Button grapView;

        public ViewHolder(View itemV, int orderListState) {
            super(itemV);
            itemView = itemV.findViewById(R.id.item_task);

            ignoreView = itemV.findViewById(R.id.btn_ignore);
            grapView = itemV.findViewById(R.id.btn_grap);
        }
        public void setClickTimesText(Context context, UsedCarInfo usedCarInfo){
        }
    }

    private TimePickerView pvTime;
    private List<UsedCarInfo> mTasks;
    private Context mContext;

    /**
     * A null list becomes an empty one so getItemCount can return 0.
     */
    public TaskListAdapter(List<UsedCarInfo> tasks, Context context, TaskPresenter taskPresenter) {
        if (tasks != null) {
            this.mTasks = tasks;
        } else {
            this.mTasks = new ArrayList<>();
        }

        this.mContext = context;
    }

    /**
     * Swaps the backing list without calling notifyDataSetChanged. The caller must notify the
     * adapter afterwards, or the RecyclerView keeps drawing the old rows and may index past the
     * end of a shorter list.
     */
    public void setData(List<UsedCarInfo> tasks) {
        if (tasks != null) {
            mTasks = tasks;
        } else {
            mTasks = new ArrayList<>();
        }
    }

    /**
     * Returns the live list, not a copy, so editing it changes what later binds read.
     */
    public List<UsedCarInfo> getOrders() {
        return mTasks;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemV = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_used_car_list, parent, false);
        return new ViewHolder(itemV, 1);
    }
        @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        final UsedCarInfo task = mTasks.get(position);
        viewHolder.itemView.setUsedCarInfo(task);
        viewHolder.setClickTimesText(mContext, task);

        // The row and the grab button lead to the same screen with the same extra, the listing id
        // under the key order. Both listeners are set on every bind, so a recycled holder never
        // opens a previously bound listing.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UsedCarDetailActivity.class);
                intent.putExtra("order",task.getId());
                mContext.startActivity(intent);
            }
        });

        viewHolder.grapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UsedCarDetailActivity.class);
                intent.putExtra("order",task.getId());
                mContext.startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        return mTasks.size();
    }

}
