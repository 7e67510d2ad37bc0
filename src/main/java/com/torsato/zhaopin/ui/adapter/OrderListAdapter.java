/*
 * Feeds a RecyclerView with one of two lists: recruitment entries by default, or orders once
 * setData has run, with the type field choosing between them. getItemCount and onBindViewHolder
 * both read type, so the count reported and the item bound at each position come from the same
 * list. Each bind attaches a click listener that starts a detail activity from the MainActivity
 * held as context, passing either the bound RecruitInfo or the order number as an extra.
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

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.AuthInfo;
import com.torsato.zhaopin.db.entity.DriverItem;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.db.entity.RecruitInfo;
import com.torsato.zhaopin.db.entity.TonCarInfo;
import com.torsato.zhaopin.db.entity.VehicleInfo;
import com.torsato.zhaopin.mvp.presenter.AuthPresenter;
import com.torsato.zhaopin.mvp.viewer.AuthViewer;
import com.torsato.zhaopin.mvp.viewer.CarManagerViewer;
import com.torsato.zhaopin.mvp.viewer.DriverManagerViewer;
import com.torsato.zhaopin.ui.MainActivity;
import com.torsato.zhaopin.ui.placeorder.CustomerOrderInfoActivity;
import com.torsato.zhaopin.ui.placeorder.RecruitDetailInfoActivity;
import com.torsato.zhaopin.widget.TaskItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds recruitInfoList rows, or the orders after setData. Each row opens the detail screen for
 * the item it shows.
 */
public class OrderListAdapter extends RecyclerView.Adapter implements AuthViewer, CarManagerViewer, DriverManagerViewer {

    private final static int SUCCESSED = 0;

    private final static int FAIL = 1;
    public static final int TYPE_PLACE_ORDER = 0x1234;
    public static final int TYPE_CUSTOMER_ORDERS = 0x2345;

    /**
     * -1 means recruit mode. Only setData changes it, to TYPE_PLACE_ORDER, and nothing here sets
     * it back, so after the first setData call the recruit list is no longer counted or bound.
     */
    private int type = -1;
    /**
     * Held as MainActivity so row clicks can start activities from it. init casts the given
     * Context, so passing any other kind of Context throws ClassCastException.
     */
    private MainActivity mContext;

    /**
     * Null until setData runs, and only read when type is TYPE_PLACE_ORDER, so the null is never
     * reached in recruit mode.
     */
    private List<OrderInfo> orders;
    private List<RecruitInfo> recruitInfoList;
    private OrderInfo mTask;
    private int mPosition;

    public static final int PORT_TYPE_ALL = 0x2;
    private int portType = PORT_TYPE_ALL;

    private AuthPresenter authPresenter;


    public OrderListAdapter(List<RecruitInfo> orders, Context context) {
        init(orders, context);
    }

    /**
     * Stores the caller's list itself rather than a copy, so later edits the caller makes show up
     * at the next rebind. A null list becomes an empty one so getItemCount never dereferences
     * null.
     */
    private void init(List<RecruitInfo> orders, Context context) {
        if (orders != null) {
            recruitInfoList = orders;
        } else {
            recruitInfoList = new ArrayList<>();
        }

        this.mContext = (MainActivity)context;
    }

    /**
     * Replaces the recruit rows, but has no visible effect once setData has switched type to
     * place-order mode.
     */
    public void setRecruitData(List<RecruitInfo> inforList) {
        if (inforList != null) {
            this.recruitInfoList = inforList;
            notifyDataSetChanged();
        } else {
            recruitInfoList = new ArrayList<>();
        }
    }

    /**
     * Switches the rows to the given orders (the place-order list); a row opens the order's
     * detail screen.
     */
    public void setData(List<OrderInfo> orderList) {
        type = TYPE_PLACE_ORDER;
        // A null list becomes an empty one, so getItemCount then reports 0 instead of throwing.
        orders = orderList != null ? orderList : new ArrayList<OrderInfo>();
        notifyDataSetChanged();
    }

    @Override
    public void getCarSuccess(TonCarInfo tonCarInfo) {

    }

    @Override
    public void showData(List<VehicleInfo> datas) {

    }

    @Override
    public void getAuthInfoCallback(AuthInfo authInfo) {

    }

    @Override
    public void showDriverInfo(AuthInfo authInfo) {

    }

    @Override
    public void uploadAuthSuccess() {

    }

    @Override
    public void uploadAuthError() {

    }

    @Override
    public void getNoCar() {

    }

    @Override
    public void showError(String fetchDataError) {

    }

    @Override
    public void showDriver(List<DriverItem> driverItemList) {

    }

    /**
     * Used by both modes. The ignore and grab buttons are hidden as soon as the holder is built,
     * and nothing in this adapter shows them again, so a row displays only its TaskItemView.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TaskItemView itemView;
        Button ignoreView;
        Button grapView;

        public ViewHolder(View itemV) {
            super(itemV);
            itemView = itemV.findViewById(R.id.item_task);
            ignoreView = itemV.findViewById(R.id.btn_ignore);
            ignoreView.setVisibility(View.GONE);
            grapView = itemV.findViewById(R.id.btn_grap);
            grapView.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself; parent is still
        // passed so the item's layout params are applied.
        View itemV = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_list, parent, false);
        return new ViewHolder(itemV);
    }
        @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder type.
        final ViewHolder viewHolder = (ViewHolder)holder;
        if (type == TYPE_PLACE_ORDER) {
            final OrderInfo order = orders.get(position);
            viewHolder.itemView.setTaskInfo(order);
            // Listeners are replaced on every bind because holders are recycled. Capturing order
            // as final ties the click to the item bound now, not to one bound earlier.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CustomerOrderInfoActivity.class);
                    // The detail screen receives only the order number, under the key order_id,
                    // not the OrderInfo itself.
                    intent.putExtra("order_id", order.getOrderNum());
                    mContext.startActivity(intent);
                }
            });
            // Returning here keeps the recruit branch below from running for an order row.
            return;
        }
        // The position indexes recruitInfoList directly. The list must still match the count last
        // reported to the RecyclerView, or get throws.
        final RecruitInfo task = recruitInfoList.get(position);
        viewHolder.itemView.setRecruitInfo(task);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RecruitDetailInfoActivity.class);
                // Passes the whole RecruitInfo as an extra, which requires it to be Serializable
                // or Parcelable.
                intent.putExtra("RecruitInfo", task);
                mContext.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: after setData with three orders this returns 3, however many recruit entries
        // are stored.
        return type == TYPE_PLACE_ORDER ? orders.size() : recruitInfoList.size();
    }

}
