/*
 * Detail view for one vehicle: it takes a VehicleInfo from the host activity's intent under
 * "auth_info", copies its fields into text views and the licence image, and offers delete and
 * update actions. Delete shows a load dialog and asks CarDelPresenterImpl to remove the vehicle by
 * its gid. Success closes the dialog and finishes the host activity, while showError only closes
 * the dialog. Update forwards the same VehicleInfo under the same key to the vehicle
 * authentication screen.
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
import com.torsato.zhaopin.ui.vehicleauth.HGVehicleAuthInfoConfigmActivity;
import com.torsato.zhaopin.widget.LoadDialog;
import com.torsato.zhaopin.widget.UploadImgView;

public class VehicleInfoActivityFragment extends Fragment implements CarDelViewer{
    private TextView hkVehicleLicenseEdt;
    private TextView chinaVehicleLicenseEdt;
    private TextView licenseHeadEdt;
    private TextView customsNumberEdt;
    private TextView icCardNumEdt;
    private TextView companyIdEdt;
    private TextView dwEdt;
    private TextView ghEdt;
    private TextView gWeightEdt;
    private TextView frameNumEdt;
    private TextView frameWeightEdt;


    private VehicleInfo dto;
    private UploadImgView licenseImg;
    private CarDelPresenterImpl presenter;
    private LoadDialog loadDialog;

    /**
     * Empty public no-argument constructor, which the framework needs to re-create the fragment.
     */
    public VehicleInfoActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vehicle_info, container, false);
        presenter = new CarDelPresenterImpl(getContext(),this);
        // initView must run before showData, because showData writes into the views that initView
        // looks up.
        initView(view);
        showData();
        return view;
    }

    private void initView(View view){
        view.findViewById(R.id.del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Created on the first delete tap and reused after that; success and showError
                // dismiss it through this field.
                if(loadDialog == null){
                    loadDialog = new LoadDialog(getContext());
                }
                loadDialog.show();
                // dto is set by showData during onCreateView, so a tap sends the gid of the
                // vehicle passed in the intent.
                presenter.delCar(dto.getGid());
            }
        });
        view.findViewById(R.id.update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), HGVehicleAuthInfoConfigmActivity.class);
                // The whole VehicleInfo goes along as a Serializable extra under "auth_info", the
                // same key and form that showData reads.
                intent.putExtra("auth_info",dto);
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
        ghEdt = view.findViewById(R.id.gh);
        gWeightEdt = view.findViewById(R.id.g_weight);
        frameNumEdt = view.findViewById(R.id.frame_num);
        frameWeightEdt = view.findViewById(R.id.frame_weight);
        licenseImg = view.findViewById(R.id.upload_driving_license);
    }

    private void showData(){
        // The data comes from the activity's intent rather than from fragment arguments. When the
        // extra is missing, the views keep what the layout gives them.
        dto = (VehicleInfo) getActivity().getIntent().getSerializableExtra("auth_info");
        if(dto!=null){
            hkVehicleLicenseEdt.setText(dto.getHkNO());
            chinaVehicleLicenseEdt.setText(dto.getDlNO());
            licenseHeadEdt.setText(dto.getBrandHead());
            customsNumberEdt.setText(dto.getCIQID());
            icCardNumEdt.setText(dto.getICNO());
            companyIdEdt.setText(dto.getJGNO());
            dwEdt.setText(dto.getTonnage());
            ghEdt.setText(dto.getCNTRNO());
            gWeightEdt.setText(dto.getCNTRKG());
            frameNumEdt.setText(dto.getVINNO());
            frameWeightEdt.setText(dto.getVINKG());
            licenseImg.setSrc(dto.getTravelLicenseUrl());
        }
    }

    @Override
    public void success() {
        // Delete succeeded: the dialog closes and the host activity finishes, which leaves this
        // detail screen.
        loadDialog.dismiss();
        getActivity().finish();
    }

    @Override
    public void showError(String msg) {
        // On failure the screen stays open with its data unchanged; msg is not shown.
        loadDialog.dismiss();
    }
}
