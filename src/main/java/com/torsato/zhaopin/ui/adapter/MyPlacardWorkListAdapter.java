/*
 * Shows the user's recruit postings, each row with a repost button and a cancel button that call
 * the order presenter's upOrCancelMyWorkInfo with 0 or 1. The context given to the constructor
 * must be a MyPlacardActivity, since init casts it. The viewer interfaces it implements have empty
 * bodies here, so those callbacks change nothing.
 */
package com.torsato.zhaopin.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.AuthInfo;
import com.torsato.zhaopin.db.entity.DriverItem;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.db.entity.RecruitInfo;
import com.torsato.zhaopin.db.entity.TonCarInfo;
import com.torsato.zhaopin.db.entity.VehicleInfo;
import com.torsato.zhaopin.mvp.presenter.AuthPresenter;
import com.torsato.zhaopin.mvp.presenter.OrderPresenter;
import com.torsato.zhaopin.mvp.viewer.AuthViewer;
import com.torsato.zhaopin.mvp.viewer.CarManagerViewer;
import com.torsato.zhaopin.mvp.viewer.DriverManagerViewer;
import com.torsato.zhaopin.ui.MyPlacard.MyPlacardActivity;
import com.torsato.zhaopin.widget.TaskItemView;

import java.util.ArrayList;
import java.util.List;

public class MyPlacardWorkListAdapter extends RecyclerView.Adapter implements AuthViewer,CarManagerViewer, DriverManagerViewer {

    public static final int TYPE_CUSTOMER_ORDERS = 0x2345;
    public static final int TYPE_PLACE_ORDER = 0x1234;
    /**
     * Also the starting filter of the work-list fragment.
     */
    public static final int PORT_TYPE_ALL = 2;
    private static final int SUCCESSED = 0;
    private static final int FAIL = 1;
    private OrderInfo mTask;
    private List<OrderInfo> orders;
    private OrderPresenter mPresenter;
    private AuthPresenter authPresenter;
    private MyPlacardActivity mContext;
    private int mPosition;
    private List<RecruitInfo> recruitInfoList;
    private int type = -1;
    private int portType = PORT_TYPE_ALL;


    public MyPlacardWorkListAdapter(List<RecruitInfo> data, Context context, OrderPresenter presenter) {
        mPresenter = presenter;
        init(data, context);
    }


    /**
     * A null list becomes an empty one; a context that is not a MyPlacardActivity throws
     * ClassCastException.
     */
    private void init(List<RecruitInfo> data, Context context) {
        if(data != null) {
            recruitInfoList = data;
        } else {
            recruitInfoList = new ArrayList<>();
        }
        mContext = (MyPlacardActivity) context;
    }

    /**
     * Non-null data replaces the list and refreshes every row. Null swaps in an empty list, and
     * the refresh is left to the caller.
     */
    public void setRecruitData(List<RecruitInfo> data) {
        if(data != null) {
            recruitInfoList = data;
            notifyDataSetChanged();
        } else {
            recruitInfoList = new ArrayList<>();
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_work_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final RecruitInfo task = recruitInfoList.get(position);
        holder.itemView.setRecruitInfo(task);

        // isCancel equal to 1 shows the canceled label; any other value shows cancel.
        if (task.getIsCancel() == 1) {
            holder.grapView.setText(mContext.getText(R.string.canceled));
        } else {
            holder.grapView.setText(mContext.getText(R.string.cancel));
        }

        // Set again on every bind so the button acts on this row's posting, not on one a recycled
        // row showed earlier.
        holder.grapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 asks for the posting to be cancelled.
                mPresenter.upOrCancelMyWorkInfo(task.getId(),1);
            }
        });
//向上
        holder.ignoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   // 0 asks for the posting to be reposted.
                   mPresenter.upOrCancelMyWorkInfo(task.getId(),0);
            }
        });


    }


    @Override
    public int getItemCount() {
        return recruitInfoList.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TaskItemView itemView;
        Button ignoreView;
        Button grapView;

        /**
         * Unlike the used-car adapter, no default labels are set here, so ignoreView keeps the
         * text from the layout.
         */
        public ViewHolder(View view) {
            super(view);
            itemView = view.findViewById(R.id.item_task);
            ignoreView = view.findViewById(R.id.btn_ignore);
            grapView = view.findViewById(R.id.btn_grap);

        }

    }

    /**
     * Empty implementations: results of these kinds that reach this adapter are dropped.
     */
    @Override
    public void getAuthInfoCallback(AuthInfo authInfo) {

    }

    @Override
    public void uploadAuthSuccess() {

    }


    @Override
    public void uploadAuthError() {

    }


    @Override
    public void getCarSuccess(TonCarInfo car) {

    }

    @Override
    public void getNoCar() {

    }

    @Override
    public void showData(List<VehicleInfo> vehicles) {

    }



    @Override
    public void showError(String msg) {

    }

    @Override
    public void showDriver(List<DriverItem> driverItems) {

    }

    @Override
    public void showDriverInfo(AuthInfo authInfo) {

    }
}
