/*
 * Lists drivers in a RecyclerView, each row showing name, last login time, online state and driver
 * type, and passes a row tap to an OnItemClickListener. Built with the three-argument constructor,
 * it works in pick mode: each row shows a check box, and the checked drivers are collected in
 * pickList, at most two of them. A row's check state lives in pickList rather than in the recycled
 * row: setValue sets the box from pickList, and the box's listener ignores changes that already
 * match it.
 */
package com.torsato.zhaopin.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.DriverItem;
import com.torsato.zhaopin.net.rsp.RspLoginDTO;
import com.torsato.zhaopin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DriverListAdapter extends RecyclerView.Adapter {
    private List<DriverItem> driverList;
    private Context mContext;
    private boolean isPick = false;
    /**
     * Created only by the pick-mode constructor and null otherwise.
     */
    private ArrayList<DriverItem> pickList;
    private OnItemClickListener listener;

    /**
     * One listener shared by every row; it finds the row's driver in the view tag that setValue
     * sets.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            DriverItem item = (DriverItem) view.getTag();
            if(listener != null) {
                listener.onItemClick(item);
            }
        }
    };

    /**
     * Without pick mode; pickList stays null.
     */
    public DriverListAdapter(List<DriverItem> data, Context context) {
        driverList = data;
        mContext = context;
    }

    public DriverListAdapter(List<DriverItem> data, Context context, boolean isPick) {
        driverList = data;
        mContext = context;
        this.isPick = isPick;
        pickList = new ArrayList<>();
    }

    /**
     * Returns the live list, not a copy, and null outside pick mode.
     */
    public ArrayList<DriverItem> getPickList() {
        return pickList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_driver, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((ViewHolder) viewHolder).setValue(driverList.get(i));
    }

    @Override
    public int getItemCount() {
        return driverList.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(DriverItem driver);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameTxv;
        public final TextView loginTimeTxv;

        public final TextView typeTxv;

        public final TextView stateTxv;

        public View rootView;

        public DriverItem driverItem;
        public CheckBox pickCB;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            rootView.setOnClickListener(itemClickListener);
            nameTxv = rootView.findViewById(R.id.driver_name);
            loginTimeTxv = rootView.findViewById(R.id.driver_login_time);
            typeTxv = rootView.findViewById(R.id.driver_type);
            stateTxv = rootView.findViewById(R.id.driver_state);
            pickCB = rootView.findViewById(R.id.pick);
            // The check box is made visible only in pick mode; otherwise it keeps the visibility
            // given by the layout.
            if(isPick) {
                pickCB.setVisibility(View.VISIBLE);
            }
            pickCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // setValue shows the bound driver's pick on a reused row: no new pick or unpick.
                    if(isChecked == pickList.contains(driverItem)) {
                        return;
                    }
                    if(isChecked) {
                        // For example, with two drivers already picked, checking a third unchecks
                        // it again and shows a toast.
                        if(pickList.size() >= 2) {
                            // This call re-enters the listener with isChecked false. The driver
                            // was never added, so the check above returns.
                            pickCB.setChecked(false);
                            ToastUtil.showShort(mContext, R.string.max_select_two);
                        } else {
                            pickList.add(driverItem);
                        }
                    } else {
                        pickList.remove(driverItem);
                    }
                }
            });
        }

        /**
         * Called for every bind, including on a recycled holder, so every field it sets must be
         * set again here.
         */
        public void setValue(DriverItem driverItem) {
            this.driverItem = driverItem;
            rootView.setTag(driverItem);
            // With isPick false the expression short-circuits, so the null pickList is never read
            // and the box is unchecked.
            pickCB.setChecked(isPick && pickList.contains(driverItem));
            nameTxv.setText(R.string.name);
            nameTxv.append(":");
            nameTxv.append(driverItem.getName());

            loginTimeTxv.setText(R.string.login_time);
            loginTimeTxv.append(":");
            // A null login time leaves the label ending in the colon.
            if(driverItem.getLastLoginTime() != null) {
                loginTimeTxv.append(driverItem.getLastLoginTime());
            }

            if(driverItem.getLoginState() == DriverItem.ON_LINE) {
                stateTxv.setText(R.string.online);
                stateTxv.setBackgroundResource(R.drawable.border_item_top_yel);
            } else {
                stateTxv.setText(R.string.offline);
                stateTxv.setBackgroundResource(R.drawable.border_order_item_top);
            }

            // Any user type other than USER_TYPE_DRIVER is shown with the hk_driver label.
            if(driverItem.getUType() == RspLoginDTO.USER_TYPE_DRIVER) {
                typeTxv.setText(R.string.driver);
            } else {
                typeTxv.setText(R.string.hk_driver);
            }
        }
    }
}
