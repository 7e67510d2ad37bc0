/*
 * Lists vehicles inside the VehicleManageActivity that owns this adapter, and routes a tap in one
 * of two ways chosen by pickType. Each ViewHolder receives the adapter's single itemClickListener
 * when created, and setValue stores the bound VehicleInfo as the row view's tag. The listener
 * reads that tag, so a click acts on whatever vehicle the row shows at that moment. With pickType
 * 3 the vehicle is returned to the activity's caller and the activity finishes; otherwise a detail
 * screen chosen by the vehicle's car type is started.
 */
package com.torsato.zhaopin.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.VehicleInfo;
import com.torsato.zhaopin.ui.mine.DWVehicleInfoActivity;
import com.torsato.zhaopin.ui.mine.VehicleInfoActivity;
import com.torsato.zhaopin.ui.mine.VehicleManageActivity;
import com.torsato.zhaopin.ui.vehicleauth.HGVehicleAuthUploadImgActivity;

import java.util.List;

public class VehicleListAdapter extends RecyclerView.Adapter {
    private List<VehicleInfo> vehicleInfoList;
    private VehicleManageActivity mContext;
    /**
     * Only the value 3 selects pick mode. -1, which the two-argument constructor passes, and every
     * other value open a detail screen.
     */
    private int pickType = -1;

    public VehicleListAdapter(List<VehicleInfo> vehicleInfoList,
                              VehicleManageActivity context) {
        this(vehicleInfoList, context, -1);
    }
    public VehicleListAdapter(List<VehicleInfo> vehicleInfoList,
                              VehicleManageActivity context, int pickType) {
        // The list is kept as passed, without a null check, so it must be non-null or getItemCount
        // throws.
        this.vehicleInfoList = vehicleInfoList;
        this.mContext = context;
        this.pickType = pickType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle, parent, false);
        return new ViewHolder(rootView);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        VehicleInfo vehicleInfo = vehicleInfoList.get(position);
        viewHolder.setValue(vehicleInfo);

    }

    @Override
    public int getItemCount() {
        return vehicleInfoList.size();
    }

    /**
     * Not static, because its constructor reads the outer itemClickListener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public VehicleInfo vehicleInfo;
        public View rootView;

        public final TextView hhNumTxv;
        public final TextView chinaNumTxv;
        public final TextView tonnageTxv;
        public final TextView createTimeTxv;
        public final TextView distanceTxv;

        public ViewHolder(View v) {
            super(v);
            this.rootView = v;
            // Set once here rather than on every bind. This works because the listener resolves
            // the vehicle from the view's tag at click time.
            this.rootView.setOnClickListener(itemClickListener);

            hhNumTxv = v.findViewById(R.id.car_hknum);
            chinaNumTxv = v.findViewById(R.id.car_chinanum);
            tonnageTxv = v.findViewById(R.id.car_tonnage);
            createTimeTxv = v.findViewById(R.id.car_createtime);
            distanceTxv = v.findViewById(R.id.dimensions);
        }

        /**
         * Must run before any click on this row, since the listener casts the tag set here.
         */
        public void setValue(VehicleInfo vehicleInfo) {
            this.vehicleInfo = vehicleInfo;
            rootView.setTag(vehicleInfo);

            // Each line is the label string followed by a colon and the value. For example, a
            // tonnage of 12 shows as the dw label followed by :12.
            hhNumTxv.setText(R.string.hk_vehicle_license);
            hhNumTxv.append(":" + vehicleInfo.getHkNO());

            chinaNumTxv.setText(R.string.china_vehicle_license);
            chinaNumTxv.append(":" + vehicleInfo.getDlNO());

            tonnageTxv.setText(R.string.dw);
            tonnageTxv.append(":" + vehicleInfo.getTonnage());
        }
    }

    /**
     * Initialized along with the adapter, before any holder exists, so every holder's constructor
     * finds it already set.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = null;
            // pick mode: hand the chosen vehicle back to the caller
            if (pickType == 3) {
                VehicleInfo selectTruck = (VehicleInfo) v.getTag();
                intent = new Intent();
                intent.putExtra("Truck", selectTruck);

                // Hands the vehicle back under the key Truck with RESULT_OK. The caller receives
                // it only if it started VehicleManageActivity for a result.
                mContext.setResult(Activity.RESULT_OK, intent);
                mContext.finish();
            } else {
                VehicleInfo vehicleInfo = (VehicleInfo) v.getTag();
                intent = new Intent(mContext, HGVehicleAuthUploadImgActivity.class);
                // setClass replaces the target given above: car type 1 opens VehicleInfoActivity,
                // and any other value opens DWVehicleInfoActivity. In both cases the VehicleInfo
                // is passed under auth_info.
                if (vehicleInfo.getCarType() == 1) {
                    intent.setClass(mContext, VehicleInfoActivity.class);
                } else {
                    intent.setClass(mContext, DWVehicleInfoActivity.class);
                }

                intent.putExtra("auth_info", vehicleInfo);
                mContext.startActivity(intent);
            }
        }
    };

}
