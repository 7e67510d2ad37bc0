/*
 * Drives a single-choice vehicle list in which the row at position selected shows a checked box
 * and a selected state. setSelection stores a new position and rebinds every row, so the
 * previously checked row is cleared at the same moment the new one is checked. Row taps are passed
 * to an OnItemClickLitener along with the holder's current adapter position. The adapter never
 * changes the selection itself, so a caller that wants taps to select a row must call setSelection
 * from its listener.
 */
package com.torsato.zhaopin.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.VehicleInfo;

import java.util.ArrayList;
import java.util.List;

public class VehiclePickerAdapter extends RecyclerView.Adapter {
    private List<VehicleInfo> vehicleInfoList;
    private Context mContext;

    public VehiclePickerAdapter(List<VehicleInfo> vehicleInfoList,
                                Context context) {
        // A null list yields five default-constructed VehicleInfo entries, so the picker draws
        // five rows instead of none.
        if (vehicleInfoList != null) {
            this.vehicleInfoList = vehicleInfoList;
        } else {
            this.vehicleInfoList = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                this.vehicleInfoList.add(new VehicleInfo());
            }
        }

        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle_picker, parent, false);
        return new ViewHolder(rootView);
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Stays null until setOnItemClickLitener is called. Rows bound before then get no click
     * listener until they are bound again.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Holds a position, not an id; -1 means no row is checked.
     */
    private int selected = -1;

    /**
     * Example: setSelection(2) followed by the full rebind checks only row 2 and unchecks
     * whichever row was checked before.
     */
    public void setSelection(int selectedID){
        selected = selectedID;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        VehicleInfo vehicleInfo = vehicleInfoList.get(position);
        // Only getDlNO is written to the row; the other TextViews are not set here.
        viewHolder.chinaNumTxv.setText(vehicleInfo.getDlNO());

        // Both branches set the check and selected state explicitly, so a recycled holder cannot
        // keep the state of the row it showed before.
        if (selected == position) {
            viewHolder.cb.setChecked(true);
            viewHolder.itemView.setSelected(true);
        } else {
            viewHolder.cb.setChecked(false);
            viewHolder.itemView.setSelected(false);
        }

        if (mOnItemClickLitener != null) {
            viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time instead of using the bound
                    // position, so the reported index stays correct after items move. It is
                    // RecyclerView.NO_POSITION if the item has been removed but not yet laid out.
                    mOnItemClickLitener.onItemClick(viewHolder.itemView,
                            viewHolder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return vehicleInfoList.size();
    }

    /**
     * Static because it needs nothing from the adapter; the click wiring happens in
     * onBindViewHolder instead.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public VehicleInfo vehicleInfo;

        public LinearLayout rootLayout;
        public CheckBox cb;
        public final TextView hhNumTxv;
        public final TextView chinaNumTxv;
        public final TextView tonnageTxv;
        public final TextView createTimeTxv;
        public final TextView distanceTxv;

        public ViewHolder(View v) {
            super(v);
            rootLayout = v.findViewById(R.id.vp_root);
            cb = v.findViewById(R.id.cb_vehicle_picker);

            hhNumTxv = v.findViewById(R.id.car_hknum);
            chinaNumTxv = v.findViewById(R.id.car_chinanum);
            tonnageTxv = v.findViewById(R.id.car_tonnage);
            createTimeTxv = v.findViewById(R.id.car_createtime);
            distanceTxv = v.findViewById(R.id.dimensions);
        }
    }
}
