/*
 * Shows a menu of vehicle and driver screens and opens the tapped one. initView sets one click
 * listener, the fragment itself, on every visible entry. Which entries are visible depends on the
 * user type stored through SharedPfUtil. onClick matches the view id and hands the target class to
 * gotoActivity, which starts it with a plain intent.
 */
package com.torsato.zhaopin.ui.dispatchactive;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.net.rsp.RspLoginDTO;
import com.torsato.zhaopin.ui.driverauth.DriverAuthActivity;
import com.torsato.zhaopin.ui.mine.DriverManageActivity;
import com.torsato.zhaopin.ui.mine.VehicleManageActivity;
import com.torsato.zhaopin.ui.vehicleauth.VehicleAuthActivity;
import com.torsato.zhaopin.utils.SharedPfUtil;

public class DispatchActiveActivityFragment extends Fragment implements View.OnClickListener {

    public DispatchActiveActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dispatch_active, container, false);
        initView(root);
        return root;
    }

    private void initView(View root) {
        root.findViewById(R.id.vehicle_certification).setOnClickListener(this);
        root.findViewById(R.id.vehicle_manage).setOnClickListener(this);
        // An employed user gets no driver entries: both are hidden and never get a listener, so
        // onClick can only see their ids for other user types.
        if (SharedPfUtil.getUserType(getContext()) == RspLoginDTO.USER_TYPE_EMPLOYED) {
            root.findViewById(R.id.driver_certification).setVisibility(View.GONE);
            root.findViewById(R.id.driver_manage).setVisibility(View.GONE);
        } else {
            root.findViewById(R.id.driver_certification).setOnClickListener(this);
            root.findViewById(R.id.driver_manage).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // An id that matches no case does nothing, so a new menu entry needs both a listener in
        // initView and a case here.
        switch (v.getId()) {
            case R.id.driver_certification:
                gotoActivity(DriverAuthActivity.class);
                break;
            case R.id.vehicle_certification:
                gotoActivity(VehicleAuthActivity.class);
                break;
            case R.id.driver_manage:
                gotoActivity(DriverManageActivity.class);
                break;
            case R.id.vehicle_manage:
                gotoActivity(VehicleManageActivity.class);
                break;
        }
    }

    /**
     * The intent carries no extras, so each target screen must set itself up without input from
     * this menu.
     */
    private void gotoActivity(Class activity) {
        Intent intent = new Intent(getContext(), activity);
        startActivity(intent);
    }
}
