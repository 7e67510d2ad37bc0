package com.torsato.zhaopin.ui.vehicleauth;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.UserTypeFragment;

/**
 * Two-page picker: page 0 leads to the container truck (HG) flow, page 1 to the tonnage truck (DW)
 * flow.
 */
public class VehicleAuthActivityFragment extends UserTypeFragment {

    public VehicleAuthActivityFragment() {
        userImgIds = new int[]{R.mipmap.hg_vehicle, R.mipmap.dw_vehicle};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_driver_auth, container, false);
        initViewPage(root);
        root.findViewById(R.id.next).setOnClickListener(onClickListener);
        onSubPageSelected(viewPager.getCurrentItem());
        return root;
    }

    @Override
    protected void onSubPageSelected(int position) {
        typeDesTxv.setText(position == 0 ? R.string.user_type_hg_vehicle_auth : R.string.user_type_dw_vehicle_auth);
    }

    @Override
    protected void viewOnClick(View view) {
        super.viewOnClick(view);
        if (view.getId() == R.id.next) {
            startActivity(new Intent(getContext(), viewPager.getCurrentItem() == 0
                    ? HGVehicleAuthInfoActivity.class : DWVehicleAuthInfoActivity.class));
        }
    }
}
