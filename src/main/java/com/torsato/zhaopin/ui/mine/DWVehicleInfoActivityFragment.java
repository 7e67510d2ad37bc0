/*
 * Shows one vehicle's details, read as a VehicleInfo from the host intent extra "auth_info", with
 * delete and edit actions. Delete opens the load dialog and calls presenter.delCar with the
 * vehicle's gid. success then closes the dialog and finishes the activity, while showError only
 * closes the dialog. Edit opens DWVehicleAuthInfoConfigmActivity with the same VehicleInfo under
 * the same key. onCreateView must call initView before showData, because showData writes into the
 * views that initView looks up.
 */
package com.torsato.zhaopin.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.VehicleInfo;
import com.torsato.zhaopin.mvp.presenter.impl.CarDelPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.CarDelViewer;
import com.torsato.zhaopin.ui.vehicleauth.DWVehicleAuthInfoConfigmActivity;
import com.torsato.zhaopin.widget.LoadDialog;
import com.torsato.zhaopin.widget.UploadImgView;

public class DWVehicleInfoActivityFragment extends Fragment implements CarDelViewer {

    private TextView hkVehicleLicenseEdt;
    private TextView chinaVehicleLicenseEdt;
    private TextView licenseHeadEdt;
    private TextView customsNumberEdt;
    private TextView icCardNumEdt;
    private TextView companyIdEdt;
    private TextView dwEdt;
    private TextView vehicleWHEdt;
    private TextView fbdltxLicenseEdt;
    private UploadImgView licenseImg;
    private CarDelPresenterImpl presenter;
    private LoadDialog loadDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dw_vehicle_info, container, false);
        presenter = new CarDelPresenterImpl(getContext(), this);
        initView(view);
        showData();
        return view;
    }

    private void initView(View view) {
        // Both click handlers read dto, which showData sets; it is non-null only when the intent
        // carried the "auth_info" extra.
        view.findViewById(R.id.del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created lazily on the first delete and reused after that; success
                // and showError depend on it existing.
                if (loadDialog == null)
                    loadDialog = new LoadDialog(getContext());
                loadDialog.show();
                presenter.delCar(dto.getGid());
            }
        });
        view.findViewById(R.id.update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), DWVehicleAuthInfoConfigmActivity.class);
                // The record is forwarded under "auth_info", the same key showData reads, so the
                // next screen can read it the same way.
                intent.putExtra("auth_info", dto);
                startActivity(intent);
            }
        });
        hkVehicleLicenseEdt = view.findViewById(R.id.hk_vehicle_license);
        chinaVehicleLicenseEdt = view.findViewById(R.id.china_vehicle_license);
        licenseHeadEdt = view.findViewById(R.id.license_head);
        customsNumberEdt = view.findViewById(R.id.customs_number);
        icCardNumEdt = view.findViewById(R.id.ic_card_num);
        companyIdEdt = view.findViewById(R.id.company_id);
        dwEdt = view.findViewById(R.id.dw);
        vehicleWHEdt = view.findViewById(R.id.vehicle_width_height);
        fbdltxLicenseEdt = view.findViewById(R.id.fbdltx_license);
        licenseImg = view.findViewById(R.id.upload_driving_license);
    }

    /**
     * Set once by showData and shared by both click handlers.
     */
    private VehicleInfo dto;

    private void showData() {
        // If the extra is missing this is null, and every field keeps its layout default.
        dto = (VehicleInfo) getActivity().getIntent().getSerializableExtra("auth_info");
        if (dto != null) {
            hkVehicleLicenseEdt.setText(dto.getHkNO());
            chinaVehicleLicenseEdt.setText(dto.getDlNO());
            licenseHeadEdt.setText(dto.getBrandHead());
            customsNumberEdt.setText(dto.getCIQID());
            icCardNumEdt.setText(dto.getICNO());
            companyIdEdt.setText(dto.getJGNO());
            dwEdt.setText(dto.getTonnage());
            vehicleWHEdt.setText(dto.getCarSize());
            fbdltxLicenseEdt.setText(dto.getFBDLNO());
            licenseImg.setSrc(dto.getTravelLicenseUrl());
        }
    }

    @Override
    public void success() {
        // This is only reached after a delete click, which is what creates loadDialog here.
        loadDialog.dismiss();
        getActivity().finish();
    }

    @Override
    public void showError(String error) {
        loadDialog.dismiss();
    }
}
