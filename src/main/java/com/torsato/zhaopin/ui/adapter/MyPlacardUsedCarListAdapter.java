/*
 * Shows the user's own used-car postings, each row with a repost button and a cancel button that
 * call the presenter's upOrCancelMyUsedCarInfo with 0 or 1. Tapping a row opens the detail screen
 * with the posting's id. The list is held by reference; setData replaces it without notifying the
 * RecyclerView.
 */
package com.torsato.zhaopin.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class MyPlacardUsedCarListAdapter extends RecyclerView.Adapter{

    private List<UsedCarInfo> mTasks;
    private Context mContext;
    private TimePickerView pvTime;
    private TaskPresenter mPresenter;

    /**
     * A null list is replaced by an empty one, so getItemCount never reads null.
     */
    public MyPlacardUsedCarListAdapter(List<UsedCarInfo> data, Context context, TaskPresenter presenter) {
        if(data == null) {
            mTasks = new ArrayList<>();
        } else {
            mTasks = data;
        }

        mContext = context;
        mPresenter = presenter;
    }

    public void setData(List<UsedCarInfo> data) {
        if(data == null) {
            mTasks = new ArrayList<>();
        } else {
            mTasks = data;
        }
    }


    /**
     * Returns the held list itself.
     */
    public List<UsedCarInfo> getOrders() {
        return mTasks;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_used_car_list, viewGroup, false);
        return new ViewHolder(view, 1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
          final UsedCarInfo task = mTasks.get(position);
        holder.itemView.setUsedCarInfo(task);
        // isCancel equal to 1 shows the canceled label; any other value shows cancel.
        if (task.getIsCancel() == 1) {
            holder.grapView.setText(R.string.canceled);
        } else {
            holder.grapView.setText(R.string.cancel);
        }

        // The listeners are set again on every bind so they capture this row's posting; a recycled
        // row would otherwise act on the posting it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UsedCarDetailActivity.class);
                intent.putExtra("order", task.getId());
                mContext.startActivity(intent);

            }
        });

        //向上
        holder.ignoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 asks for the posting to be reposted.
                mPresenter.upOrCancelMyUsedCarInfo(task.getId(),0);
            }
        });
//取消
        holder.grapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("wdz","2223333333");
                // 1 asks for the posting to be cancelled.
                mPresenter.upOrCancelMyUsedCarInfo(task.getId(),1);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mTasks.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        UsedCarItemView itemView;
        Button ignoreView;
        Button grapView;

        /**
         * Sets default labels; binding overwrites grapView's text.
         */
        public ViewHolder(View view, int viewType){
            super(view);
            itemView = view.findViewById(R.id.item_task);
            ignoreView = view.findViewById(R.id.btn_ignore);
            grapView = view.findViewById(R.id.btn_grap);
            grapView.setText(R.string.cancel);
            ignoreView.setText(R.string.up);
        }

        /**
         * Replaces the repost label with the posting's read count.
         */
        public void setClickTimesText(Context context, UsedCarInfo task) {
            ignoreView.setText(context.getString(R.string.click_itme, String.valueOf(task.getReadTimes())));
        }
    }
}
